// Stand-in for the app's generated Glide request of a Bitmap (GlideRequest<Bitmap>).
package adapters;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.o_2;
import com.bumptech.glide.q_2;

public class AppBannerImage extends RequestBuilder {
    AppBannerImage(q_2 manager) {
        super(manager, null, true);
    }

    /** load(String). */
    public RequestBuilder W(String url) {
        return V(url);
    }

    /** A no-arg option of the generated API under an obfuscated name; the request as it is. */
    public o_2 Z() {
        return this;
    }
}
