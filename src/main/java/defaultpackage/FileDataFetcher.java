package defaultpackage;

import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * A file handed on as the resource itself: Glide's FileResource.
 */
public class FileDataFetcher extends FileResource implements DecodedResource<File> {

    public FileDataFetcher(File file) {
        super(file);
    }
}
