package defaultpackage;

import java.util.Map;

public class PlaceholderFormatter {

    public static String format(String str, Object... argArray) {
        return format(str, "{}", argArray);
    }

    // Replaces each placeholder with the next argument; a backslash before a placeholder escapes it
    public static String format(String str, String holder, Object... argArray) {
        // An empty template, an empty placeholder or no arguments returns str unchanged, with no
        // escape handling.
        if (StringOps.isEmpty(str) || StringOps.isEmpty(holder) || ArrayOps.isEmpty(argArray)) return str;
        int strLength = str.length();
        int holderLength = holder.length();
        int holderIndex = 0, strIndex = 0, argIndex = 0;
        StringBuilder strBuff = new StringBuilder(strLength + 50);
        for (; argIndex < argArray.length; argIndex++) {
            holderIndex = str.indexOf(holder, holderIndex);
            if (holderIndex == -1) {
                // 无替换符{}
                if (strIndex == 0) {
                    // No placeholder was found before any replacement, so the original string is
                    // returned as it is.
                    return str;
                } else {
                    strBuff.append(str, strIndex, strLength);
                    return strBuff.toString();
                }
            } else {
                // 处理{前面有转义字符
                if (holderIndex > 0 && str.charAt(holderIndex - 1) == '\\') {
                    // Two backslashes keep one backslash and still fill the placeholder: a\\{}
                    // with argument 1 gives a\1.
                    if (holderIndex > 1 && str.charAt(holderIndex - 2) == '\\') {
                        strBuff.append(str, strIndex, holderIndex - 1);
                        strBuff.append(ObjectOps.asString(argArray[argIndex]));
                        holderIndex += holderLength;
                    } else {
                        // A single backslash is dropped and the placeholder's first character is
                        // written as text. The search resumes one character later, and argIndex--
                        // keeps the same argument for the next placeholder. With \{}{} and
                        // argument x, the result is {}x.
                        strBuff.append(str, strIndex, holderIndex - 1);
                        strBuff.append(holder.charAt(0));
                        holderIndex++;
                        argIndex--;
                    }
                } else {
                    strBuff.append(str, strIndex, holderIndex);
                    strBuff.append(ObjectOps.asString(argArray[argIndex]));
                    holderIndex += holderLength;
                }
                strIndex = holderIndex;
            }
        }
        // Placeholders left after the arguments run out are copied as plain text.
        strBuff.append(str, strIndex, strLength);
        return strBuff.toString();
    }

    /**
     * Replaces "{key}" for each map entry in the map's iteration order. An entry whose value turns
     * to null is skipped only when ignoreNull is set.
     */
    public static String formatNamed(CharSequence template, Map<?, ?> paramMap, boolean ignoreNull) {
        if (template == null) {
            return null;
        }
        if (paramMap == null || paramMap.isEmpty()) {
            return template.toString();
        }
        String s = template.toString();
        for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
            String value = ObjectOps.asString(entry.getValue());
            if (value == null && ignoreNull) {
                continue;
            }
            s = StringOps.replace(s, "{" + entry.getKey() + "}", value);
        }
        return s;
    }

}
