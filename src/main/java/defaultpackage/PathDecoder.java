package defaultpackage;

import cn.hutool.core.io.FileUtil;

/**
 * Puts a file path in its plain form: one kind of separator, no "." or ".." steps.
 */
public final class PathDecoder {

    private PathDecoder() {
    }

    public static String decode(String path) {
        return FileUtil.normalize(path);
    }
}
