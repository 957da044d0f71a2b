package defaultpackage;

import cn.hutool.core.text.StrBuilder;

/**
 * Makes the builders that SQL text is put together in.
 */
public final class ValueStringifier {

    private ValueStringifier() {
    }

    public static StrBuilder newBuilder() {
        return StrBuilder.create();
    }
}
