package defaultpackage;

/**
 * A value that stands for an argument of a given class, such as a null of that class.
 */
public interface ClassProvider {

    Class<?> getTargetClass();
}
