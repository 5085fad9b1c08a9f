/*
 * Reads and updates facts in the database held by its own FactsDatabaseLoader. The list getters
 * run query on the loader's single worker thread and post the result to the main looper, where the
 * callback's deliver runs. updateFact writes at once on the calling thread. close shuts down the
 * loader's database and worker for good.
 */
package com.galnonia.psychologyfacts.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.galnonia.psychologyfacts.data.callbacks.ResponseCallback;
import com.galnonia.psychologyfacts.models.Fact;

import java.util.ArrayList;

import app.config.AppUtils;

/**
 * The facts of the local database the text list reads (databases/psy.db, opened by its loader).
 * Lists are read on the loader's worker and answered on the main thread.
 */
public class FactRepository {
    /**
     * query reads the columns by index in this order: 0 ID, 1 DESCRIPTION, 2 FAVOURITE, 3 READ.
     */
    static final String COLUMNS = "SELECT ID, DESCRIPTION, FAVOURITE, READ FROM FACTS";
    public final FactsDatabaseLoader loader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FactRepository(Context context) {
        loader = new FactsDatabaseLoader(context);
    }

    public void getFavouriteFacts(ResponseCallback<ArrayList<Object>> callback) {
        answer(callback, COLUMNS + " WHERE FAVOURITE = ?", "1");
    }

    public void getFactsByCategory(String categoryId, ResponseCallback<ArrayList<Object>> callback) {
        answer(callback, COLUMNS + " WHERE CATEGORY_ID = ?", categoryId);
    }

    /** column is FAVOURITE or READ, value "0" or "1". */
    public void updateFact(String id, String column, String value) {
        // Only the column name is spliced into the statement; value and id are bound as arguments.
        loader.db.execSQL("UPDATE FACTS SET " + column + " = ? WHERE ID = ?", new Object[]{value, id});
    }

    public void close() {
        loader.close();
    }

    private void answer(ResponseCallback<ArrayList<Object>> callback, String sql, String... args) {
        loader.worker.submitTask(() -> {
            ArrayList<Object> facts = query(sql, args);
            // facts is never null: a failed query delivers whatever rows were read before the
            // failure, often none.
            mainHandler.post(() -> callback.deliver(facts));
        });
    }

    ArrayList<Object> query(String sql, String... args) {
        ArrayList<Object> facts = new ArrayList<>();
        try (Cursor cursor = loader.db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Fact fact = new Fact();
                fact.id = cursor.getInt(0);
                fact.description = cursor.getString(1);
                fact.favourite = cursor.getString(2);
                fact.read = cursor.getString(3);
                facts.add(fact);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return facts;
    }
}
