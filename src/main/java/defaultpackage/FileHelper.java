/*
 * Thin instance wrappers around java.io.File's length and exists calls and its path constructor;
 * createFile only builds the File object and creates nothing on disk.
 */
package defaultpackage;

import java.io.File;

public class FileHelper {
    public long getFileLength(File file){
        return file.length();
    }
    public boolean fileExists(File file){
        return file.exists();
    }
    public File createFile(String filePath){
        return new File(filePath);
    }
}
