// Stand-in for the app's generated Glide request manager (GlideRequests); every manager b_2 hands out is one.
package adapters;

import com.bumptech.glide.b_2;
import com.bumptech.glide.q_2;

public class AppRequestManager extends q_2 {
    public AppRequestManager(b_2 glide) {
        super(glide);
    }

    /** asBitmap(). */
    public AppBannerImage z() {
        return new AppBannerImage(this);
    }
}
