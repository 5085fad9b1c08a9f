/*
 * Serves two roles chosen by constructor. The Context constructor (kind 0) copies the asset
 * database when needed, opens it and starts the worker. The (kind, host) constructor only stores a
 * listener kind and the host that its handlers cast to an activity. The query methods map rows
 * into Quote objects and work only on a kind-0 instance, the only one with db and worker set.
 * onItemClick handles kind 17 and otherwise assumes the text list, while onDataChange and
 * onCancelled assume the picture list.
 */
package com.galnonia.psychologyfacts.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnonia.psychologyfacts.R;
import com.galnonia.psychologyfacts.activities.PictureQuotesListActivity;
import com.galnonia.psychologyfacts.activities.TextQuotesListActivity;
import com.galnonia.psychologyfacts.models.Quote;
import com.galnonia.psychologyfacts.models.QuoteImage;
import com.galnonia.psychologyfacts.models.VideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.config.AppUtils;
import app.config.BackgroundManager;
import com.google.firebase.database.DataSnapshot;
import events.ValueListener;
import executors.BackgroundExecutor;
import handlers.QuotesLoadCallback;

/**
 * Switched on kind: the local facts database loader (Context constructor),
 * the picture list's tag-query listener (15), the text list's row-action listener (16) and the
 * video list's row listener (17), which opens the video (or its channel for Subscribe).
 */
public final class FactsDatabaseLoader implements ValueListener {
    public final int kind;
    /**
     * Must be the activity type that the kind's handler casts to, or that handler throws
     * ClassCastException.
     */
    public final Object host;
    /** The loader's worker. */
    public BackgroundExecutor worker;
    /**
     * Null when copying or opening failed; query then logs the failure and returns an empty list.
     */
    public SQLiteDatabase db;

    /** Opens databases/psy.db, first copying it from the assets when it is missing. */
    public FactsDatabaseLoader(Context context) {
        kind = 0;
        host = context;
        File file = context.getDatabasePath("psy.db");
        try {
            // The asset is copied only when BackgroundManager.databaseExists reports false.
            // Otherwise the file at the database path is opened as it is, with its stored flags.
            if (!BackgroundManager.databaseExists(context)) {
                file.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open("databases/psy.db"); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            // Opened read-write because setFavourite and FactRepository.updateFact write through
            // db.
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Created even when opening failed, so close can still shut the worker down.
        worker = new BackgroundExecutor();
    }

    /**
     * Listener instances get no db or worker, so loadRandomQuotes and close would throw on them,
     * and queries only return empty lists.
     */
    public FactsDatabaseLoader(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /** Sends count random facts to the callback, read on the worker. */
    public void loadRandomQuotes(int count, QuotesLoadCallback callback) {
        // The callback runs on the worker thread, not on the main thread.
        worker.submitTask(() -> callback.onQuotes(randomQuotes(count)));
    }

    public ArrayList randomQuotes(int count) {
        // For count 5 the result holds at most five rows in random order, and fewer if the table
        // is smaller.
        return query("SELECT ID, DESCRIPTION, FAVOURITE FROM FACTS ORDER BY RANDOM() LIMIT ?", String.valueOf(count));
    }

    public ArrayList favouriteQuotes() {
        return query("SELECT ID, DESCRIPTION, FAVOURITE FROM FACTS WHERE FAVOURITE = ?", "1");
    }

    public ArrayList categoryQuotes(String categoryId) {
        return query("SELECT ID, DESCRIPTION, FAVOURITE FROM FACTS WHERE CATEGORY_ID = ?", categoryId);
    }

    public void setFavourite(int id, String favourite) {
        db.execSQL("UPDATE FACTS SET FAVOURITE = ? WHERE ID = ?", new Object[]{favourite, id});
    }

    /**
     * The SQL must select ID, DESCRIPTION and FAVOURITE in that order and have exactly one
     * placeholder. backgroundId stays 0, and on an error the rows read so far are returned.
     */
    public ArrayList query(String sql, String arg) {
        ArrayList<Quote> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, new String[]{arg})) {
            while (cursor.moveToNext()) {
                Quote quote = new Quote();
                quote.id = cursor.getInt(0);
                quote.description = cursor.getString(1);
                quote.favourite = cursor.getString(2);
                list.add(quote);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return list;
    }

    /** Closes the database and stops the worker. */
    public void close() {
        if (db != null) db.close();
        // shutdown lets queued tasks finish but rejects any new submission.
        worker.service.shutdown();
    }

    /** Kind 16: a tap on a row action of the text list; kind 17: a tap on a video row. */
    public void onItemClick(View view, int position, Object item) {
        if (kind == 17) {
            VideoInfo video = (VideoInfo) item;
            String url = view.getId() == R.id.video_subscribe ? video.getSubscribeUrl() : video.getUrl();
            ((Activity) host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        TextQuotesListActivity activity = (TextQuotesListActivity) host;
        Quote quote = (Quote) item;
        String action;
        int id = view.getId();
        if (id == R.id.copy_action) {
            activity.copyQuoteToClipboard(position);
            action = "COPY";
        } else if (id == R.id.share_action) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(quote.getDescription()).toString());
            activity.startActivity(Intent.createChooser(intent, null));
            action = "SHARE";
        } else if (id == R.id.favourite_action) {
            // Toggles the flag: "1" becomes "0", and any other value, null included, becomes "1".
            String favourite = "1".equals(quote.getFavourite()) ? "0" : "1";
            // The database is written first, then the in-memory quote, then the row is rebound so
            // it shows the new state.
            activity.quoteLoader.setFavourite(quote.getId(), favourite);
            quote.setFavourite(favourite);
            activity.quotesAdapter.notifyItemChanged(position);
            action = "FAVOURITE";
        } else {
            // Any view id not matched above counts as the image action, and that view must carry a
            // RelativeLayout as its tag.
            TextQuotesListActivity.recordDownload(activity, (RelativeLayout) view.getTag());
            action = "IMAGE";
        }
        AppUtils.logEvent(activity.analytics, activity.logTag, "LIST_TEXT_QUOTES", action);
    }

    /** Kind 15: the pictures of a chip's tag node, shown without caching them as the default set. */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        PictureQuotesListActivity activity = (PictureQuotesListActivity) host;
        ArrayList<QuoteImage> list = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) list.add(child.getValue(QuoteImage.class));
        activity.quoteImages = list;
        activity.setupAdapter();
    }

    /** Kind 15: a failed tag query offers the retry button. */
    @Override
    public void onCancelled(Exception error) {
        PictureQuotesListActivity activity = (PictureQuotesListActivity) host;
        AppUtils.dismissDialog(activity.progressDialog);
        activity.showNoInternet();
    }
}
