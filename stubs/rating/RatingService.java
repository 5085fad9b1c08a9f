// Stand-in for the Play in-app review service (not served here); ReviewClient needs nothing from it.
package rating;

import android.content.Context;

public final class RatingService {
    public RatingService(Context context) {
    }
}
