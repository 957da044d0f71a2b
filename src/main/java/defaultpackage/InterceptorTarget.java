package defaultpackage;

/**
 * Handles the result of an intercepted call; what it gives back is the call's result.
 */
public interface InterceptorTarget {

    Object process(Object result);
}
