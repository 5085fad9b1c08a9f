// Stand-in for FirebaseDatabase (not served here): one repo over the local tree.
package fetch;

import events.EventRouter;
import keys.IndexKey;

public final class ImageFetcher {
    private static ImageFetcher instance;
    private final EventRouter repo = new EventRouter("/firebase/database.json");

    public static synchronized ImageFetcher instance() {
        if (instance == null) instance = new ImageFetcher();
        return instance;
    }

    /** getReference(path) */
    public ImageRequest load(String path) {
        return new ImageRequest(repo, new IndexKey(path));
    }

    public ImageRequest createRequest(String path) {
        return load(path);
    }
}
