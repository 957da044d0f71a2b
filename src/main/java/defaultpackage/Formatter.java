package defaultpackage;

/**
 * Formats a chart value as text.
 */
public abstract class Formatter {

    public abstract String format(float value);
}
