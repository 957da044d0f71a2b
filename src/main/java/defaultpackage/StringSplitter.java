package defaultpackage;

import android.text.TextUtils;

/**
 * Splits config values such as "a;b;c".
 */
public final class StringSplitter {

    private StringSplitter() {
    }

    /**
     * The non-empty trimmed parts between separators; null for an empty text.
     */
    public static String[] split(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts.toArray(new String[0]);
    }
}
