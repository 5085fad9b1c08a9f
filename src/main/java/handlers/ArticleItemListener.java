/*
 * Passes the tap's view and position on to MainActivity.onArticleClick. It always sends type
 * "ARTICLE", whatever type the caller gave.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;

import adapters.ArticleClickListener;

/** Forwards a tap on a dashboard article to MainActivity. */
public final class ArticleItemListener implements ArticleClickListener {
    public final MainActivity activity;

    public ArticleItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArticleClick(View view, int position, String type) {
        activity.onArticleClick(view, position, "ARTICLE");
    }
}
