package defaultpackage;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.utility.DeepUnwrap;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A method that templates call, under one name with its overloads: findInvocation() picks the
 * overload that takes as many arguments as the call has, with the arguments as Java values.
 */
public class StringFormatter {

    public final Method[] methods;

    public StringFormatter(Method... methods) {
        this.methods = methods;
    }

    public Invocation findInvocation(List arguments, ActionController controller) throws TemplateModelException {
        for (Method method : methods) {
            if (method.getParameterTypes().length == arguments.size()) {
                Object[] values = new Object[arguments.size()];
                for (int i = 0; i < values.length; i++) {
                    Object argument = arguments.get(i);
                    values[i] = argument instanceof TemplateModel ? DeepUnwrap.unwrap((TemplateModel) argument) : argument;
                }
                return new Invocation(method, values);
            }
        }
        throw new TemplateModelException("No overload takes " + arguments.size() + " arguments");
    }

    /**
     * Formats the values of one call, whose arguments it holds.
     */
    public abstract class FormatterAdapter {
        public final Object[] args;

        public FormatterAdapter(Object[] args) {
            this.args = args;
        }

        public abstract String format(Object arg);
    }
}
