// Stand-in for FirebaseUI Storage FirebaseImageLoader.Factory: a StorageReference's data as an InputStream.
package loaders;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.firebase.storage.StorageReference;
import java.io.InputStream;

public class StorageStreamLoaderFactory implements ModelLoaderFactory {
    /** The int is the code's kind argument (always 0). */
    public StorageStreamLoaderFactory(int kind) {}

    @Override
    public InputStream open(Object model) throws Exception {
        // Opens the stream at once and throws FileNotFoundException for a missing object.
        return ((StorageReference) model).openStream();
    }
}
