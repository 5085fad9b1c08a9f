// Stand-in for the app's generated Glide request of a Bitmap (GlideRequest<Bitmap>).
package adapters;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppBannerImage extends RequestBuilder {
    AppBannerImage(RequestManager requestManager) {
        super(requestManager, null, true);
    }

    @Override
    public AppBannerImage load(Object model) {
        super.load(model);
        return this;
    }

    /** A no-arg option of the generated API whose effect the code does not show; the request as it is. */
    public AppBannerImage Z() {
        return this;
    }
}
