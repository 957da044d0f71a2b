package defaultpackage;

import freemarker.template.TemplateModelException;

import java.lang.reflect.InvocationTargetException;

/**
 * The error a template sees when a method it calls fails.
 */
public final class InvocationErrors {

    private InvocationErrors() {
    }

    public static TemplateModelException newException(Object target, Object member, Exception e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        return new TemplateModelException("Calling " + member + " on " + target + " failed: " + cause, cause);
    }
}
