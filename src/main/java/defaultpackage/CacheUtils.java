/*
 * Totals the file sizes under the internal and external cache folders, walking them recursively.
 * The byte count becomes a one-decimal string in the largest fitting unit, up to GB. Clearing
 * walks the same two folders and deletes everything beneath them, but keeps the folders
 * themselves.
 */
package defaultpackage;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's cache: its size, shown as e.g. "12.5KB", and clearing it (the internal and external
 * cache folders); and number formatting with a DecimalFormat pattern.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    public static String formatDecimal(double value, String pattern) {
        return format(value, pattern);
    }

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // counts null as 0.
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // For example, 3,670,016 bytes is 3584.0 KB; one division gives 3.5, which prints as
        // "3.5MB". Sizes past 1024 GB stay in GB, because the loop stops at the last unit.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // DecimalFormat uses the default locale and half-even rounding, so the decimal separator
        // can differ between devices.
        return format(size, "0.0") + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before it is deleted, because File.delete fails on a
            // non-empty directory. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
