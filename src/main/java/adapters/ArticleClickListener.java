/*
 * Callback contract for taps on dashboard rows and picture sets.
 */
package adapters;

import android.view.View;

/** Tap on a dashboard item; type is "ARTICLE", "IMAGE_SET1" or "IMAGE_SET2". */
public interface ArticleClickListener {
    void onArticleClick(View view, int position, String type);
}
