/*
 * Formatter adapter that formats each argument by casting it to String, so a non-String argument
 * throws ClassCastException and null stays null.
 */
package defaultpackage;

public class StringArgFormatter extends StringFormatter.FormatterAdapter {

    public StringArgFormatter(StringFormatter parent, Object[] args) {
        // The parent.super call binds this inner-class adapter to the given outer formatter.
        parent.super(args);
    }

    @Override
    public String format(Object arg) {
        return (String) arg;
    }
}
