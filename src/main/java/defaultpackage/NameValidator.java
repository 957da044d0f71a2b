package defaultpackage;

import cn.hutool.core.util.StrUtil;

/**
 * Text checks of names and SQL words.
 */
public final class NameValidator {

    private NameValidator() {
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix) {
        return StrUtil.endWith(text, suffix);
    }
}
