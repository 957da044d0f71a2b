package defaultpackage;

import java.lang.reflect.Method;

/**
 * A call of a method with its arguments, made on a target when invoked.
 */
public class Invocation {

    public final Method method;
    public final Object[] arguments;

    public Invocation(Method method, Object[] arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object invoke(ActionController controller, Object target) throws Exception {
        return method.invoke(target, arguments);
    }

    public Method getMember() {
        return method;
    }
}
