package defaultpackage;

import java.util.regex.Pattern;

/**
 * The regular expressions of templates.
 */
public final class RegexSupport {

    private RegexSupport() {
    }

    /**
     * The pattern that a match was made with.
     */
    public static final class RegexContext {
        public final Pattern pattern;

        public RegexContext(Pattern pattern) {
            this.pattern = pattern;
        }
    }
}
