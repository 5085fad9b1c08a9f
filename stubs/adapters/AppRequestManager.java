// Stand-in for the app's generated Glide request manager (GlideRequests); every manager Glide hands out is one.
package adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide) {
        super(glide);
    }

    @Override
    public AppBannerImage asBitmap() {
        return new AppBannerImage(this);
    }
}
