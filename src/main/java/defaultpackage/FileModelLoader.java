/*
 * Decoder that accepts every File and hands it unchanged to a FileDataFetcher, ignoring the
 * requested width, height and options.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Wraps the given {@link java.io.File} unchanged.
 */
public class FileModelLoader implements ModelDecoder<File, File> {

	@Override
	public DecodedResource<File> decode(@NonNull File pool, int w, int h, @NonNull DecodeOptions options) {
		return new FileDataFetcher(pool);
	}

	@Override
	public boolean canDecode(@NonNull File model, @NonNull DecodeOptions options) {
		return true;
	}


}
