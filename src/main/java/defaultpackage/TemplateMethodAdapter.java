/*
 * Exposes a parsed function to FreeMarker templates as both a callable method and an indexable
 * sequence. exec asks the StringFormatter for an Invocation matching the template arguments and
 * the stored ActionController. It then invokes that Invocation on the target. Sequence access by
 * index is routed through exec with the index as the only argument.
 */
package defaultpackage;

import freemarker.template.SimpleNumber;
import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateSequenceModel;

import java.util.Collections;
import java.util.List;

/**
 * 用来代理模板中的函数
 */
public class TemplateMethodAdapter implements TemplateMethodModelEx,TemplateSequenceModel {

    public final Object target;
    public final StringFormatter function;//保存解析后的函数
    public final ActionController args;//模板中的“参数”，这些参数实际上是解析函数的运行参数

    public TemplateMethodAdapter(Object target, StringFormatter function,ActionController args) {
        this.target = target;
        this.function = function;
        this.args = args;
    }


    /**
     * A TemplateModelException from the call is rethrown unchanged. Any other exception is wrapped
     * by InvocationErrors.newException with the target and the invoked member.
     */
    @Override
    public Object exec(List arguments2) throws TemplateModelException {
        // Find the appropriate method to invoke:
        Invocation inv = function.findInvocation(arguments2,args);

        try {
            final Object rv = inv.invoke(args, target);
            return rv;
        } catch (Exception e) {
            if (e instanceof TemplateModelException) {
                throw (TemplateModelException) e;
            } else {
                throw InvocationErrors.newException(target, inv.getMember(), e);
            }
        }
    }

    /**
     * Example: seq[3] in a template becomes exec with a single SimpleNumber 3. The result must be
     * a TemplateModel, or the cast throws ClassCastException.
     */
    @Override
    public TemplateModel get(int index) throws TemplateModelException {
        return (TemplateModel) exec(Collections.singletonList(new SimpleNumber(new Integer(index))));
    }

    /**
     * Always throws, so templates cannot take the size of this sequence.
     */
    @Override
    public int size() throws TemplateModelException {
        throw new TemplateModelException("?size is unsupported for " + TemplateMethodAdapter.class.getName());
    }
}
