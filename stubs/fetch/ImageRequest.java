// Stand-in for Firebase Realtime Database DatabaseReference (not served here).
package fetch;

import com.bumptech.glide.m_2;

import events.ValueListener;
import keys.IndexKey;

public final class ImageRequest extends m_2 {
    public ImageRequest(Object repo, IndexKey path) {
        super(repo, path);
    }

    /** child(name) */
    public ImageRequest m(String name) {
        return new ImageRequest(v, params.child(name));
    }

    /** addListenerForSingleValueEvent */
    public void load(ValueListener listener) {
        f(listener);
    }
}
