/*
 * On success, maps each document to an Article, stores the list and the raw result in
 * MainActivity's static fields, marks the articles as fetched and shows them. An error or a null
 * result closes the loading dialog and hides the article container instead.
 */
package handlers;

import android.view.View;

import com.galnonia.psychologyfacts.activities.MainActivity;
import com.galnonia.psychologyfacts.models.Article;

import java.util.ArrayList;

import app.config.AppUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import query.QueryResult;
import query.SnapshotListener;

/** The dashboard's article query: the articles are kept and shown; a failure hides the section. */
public final class ArticlesCallback implements SnapshotListener {
    public final MainActivity activity;

    public ArticlesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QueryResult result, Exception error) {
        // A null result without an error is treated as a failure but is not logged.
        if (error != null || result == null) {
            AppUtils.dismissDialog(activity.loadingDialog);
            activity.articleContainer.setVisibility(View.GONE);
            if (error != null) AppUtils.logError(error);
            return;
        }
        ArrayList list = new ArrayList<>();
        for (DocumentSnapshot document : result.getDocuments()) {
            list.add(document.toObject(Article.class));
        }
        // These are kept in MainActivity's static fields, so they outlive this activity instance.
        MainActivity.lastQueryResult = result;
        MainActivity.articleList = list;
        activity.hasFetchedArticles = true;
        activity.showArticles();
    }
}
