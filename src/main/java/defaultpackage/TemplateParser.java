/*
 * Rewrites named parameters in a template string into positional '?' placeholders and collects
 * their values in order. parse scans characters once, switching into token mode on a marker and
 * reading identifier characters. flushToken then turns a known name into '?' and records its
 * value, expanding arrays after "in" into one '?' per element. Unknown names, and markers with no
 * name, are written back as they were. Parsing happens in the constructor, so getParsed and
 * getParameters return its result.
 */
package defaultpackage;

import cn.hutool.core.text.StrBuilder;
import cn.hutool.core.util.ArrayUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 模板解析器
 * 支持':'、'@'、'?'三种风格的参数
 */
public class TemplateParser {
    /**
     * Any of these characters starts a named token.
     */
    public static final char[] MARKERS = {':', '@', '?'};
    /**
     * Values in placeholder order; an expanded array contributes one entry per element.
     */
    public final List<Object> parameters = new LinkedList<>();
    public String parsed;

    public TemplateParser(String template, Map<String, Object> parameters) {
        parse(template, parameters);
    }

    public String getParsed() {
        return this.parsed;
    }

    public Object[] getParameters() {
        return parameters.toArray(new Object[0]);
    }

    public final void parse(String template, Map<String, Object> parameters) {
        // With no parameters the template is kept as is.
        if (MapChecker.isEmpty(parameters)) {
            this.parsed = template;
            return;
        }
        int length = template.length();
        StrBuilder tempRead = ValueStringifier.newBuilder();
        StrBuilder sql = ValueStringifier.newBuilder();
        Character markerFlag = null;
        for (int i = 0; i < length; i++) {
            char c = template.charAt(i);
            // A marker first flushes any pending token. Example: "a::int" flushes an empty token
            // on the second ':', writing ':' back, then reads "int" as a token, which stays ":int"
            // unless it is a key.
            if (CharArrayUtil.contains(MARKERS, c)) {
                flushToken(markerFlag, tempRead, sql, parameters);
                markerFlag = c;
            } else if (markerFlag != null) {//在 token
                // A token ends at the first character outside [A-Za-z0-9_]; that character is
                // written after the flushed token.
                if (isIdentifierChar(c)) {//仍在一个token
                    tempRead.append(c);
                } else {//非table|data,刷入 sql
                    flushToken(markerFlag, tempRead, sql, parameters);
                    sql.append(c);
                    markerFlag = null;
                }
            } else {//在token之外,直接刷入sql
                sql.append(c);
            }
        }
        // Flushes a token that runs to the end of the template.
        if (markerFlag != null) {
            flushToken(markerFlag, tempRead, sql, parameters);
        }
        this.parsed = sql.toString();
    }

    public final void flushToken(Character markerFlag, StrBuilder tempRead, StrBuilder sql, Map<String, Object> parameters) {
        // A marker with no name, such as a plain "?", is copied to the output so existing
        // positional placeholders survive.
        if (tempRead.isEmpty()) {
            if (markerFlag != null) {//, : , @ 需要加上 写在sql中
                sql.append(markerFlag);
            }
            return;
        }

        String token = tempRead.toString();

        if (parameters.containsKey(token)) {
            Object object = parameters.get(token);
            // Arrays expand only when the SQL so far, with trailing blanks and '(' removed, passes
            // the NameValidator.endsWith test for "in". Example: "id in (:ids)" with two elements
            // becomes "id in (?,?)".
            if (ArrayUtil.isArray(object) && NameValidator.endsWith((CharSequence) trimTrailingOpeners(sql), (CharSequence) "in")) {
                int n = ArrayUtil.length(object);
                for (int i = 0; i < n; i++) {
                    if (i != 0) {
                        sql.append(',');
                    }
                    sql.append('?');
                    this.parameters.add(ArrayUtil.get(object, i));
                }
            } else {
                sql.append('?');
                this.parameters.add(object);
            }
        } else {
            // Unknown names are written back with their marker.
            sql.append(markerFlag).append(tempRead);
        }
        tempRead.clear();
    }

    /**
     * Removes trailing whitespace and '(' so "where id in ( " is checked as "where id in".
     */
    private static String trimTrailingOpeners(StrBuilder sql) {
        String s = sql.toString();
        int end = s.length();
        while (end > 0 && (Character.isWhitespace(s.charAt(end - 1)) || s.charAt(end - 1) == '(')) {
            end--;
        }
        return s.substring(0, end);
    }

    public static boolean isIdentifierChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '_') || (c >= '0' && c <= '9');
    }
}
