/*
 * Receives the result of the article query started for a notification. A found article is stored
 * in MainActivity's static selectedArticle, and an intent for DetailArticleActivity is left in
 * nextIntent for the activity to start. A failed or empty query shows an error snackbar and sets
 * canHandleIntent instead.
 */
package lookup;

import android.content.Intent;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.DetailArticleActivity;
import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Article;
import com.google.android.material.snackbar.Snackbar;

import app.config.AppUtils;
import query.QueryResult;
import tasks.CompleteListener;
import tasks.TaskHandle;

/** The notification's article lookup (code 1): the first match becomes the screen to open. */
public final class ArticleLookupListener implements CompleteListener {
    public final int code;
    public final MainActivity activity;

    public ArticleLookupListener(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onComplete(TaskHandle task) {
        MainActivity a = activity;
        // A failed task and an empty result are treated alike. When several documents match, only
        // the first is used.
        if (task.isSuccessful() && !((QueryResult) task.getResult()).getDocuments().isEmpty()) {
            MainActivity.selectedArticle = ((QueryResult) task.getResult()).getDocuments().get(0).toObject(Article.class);
            a.nextIntent = new Intent(a, DetailArticleActivity.class);
        } else {
            AppUtils.showSnackbar(a.rootLayout, a.adContainer, a.getResources().getString(R.string.text_error_message), Snackbar.LENGTH_SHORT);
            a.canHandleIntent = true;
        }
    }
}
