/*
 * Runs one database read and hands the resulting list to a QuotesLoadCallback, which carries it to
 * the main thread.
 */
package loaders;

import com.galnonia.psychologyfacts.data.FactsDatabaseLoader;

import handlers.QuotesLoadCallback;

/** Reads the favourite facts (kind 3) or the facts of one category on the loader's worker. */
public final class QueryTask implements Runnable {
    public final FactsDatabaseLoader loader;
    public final int kind;
    public final String categoryId;
    public final QuotesLoadCallback callback;

    /**
     * This constructor leaves categoryId null, so it fits kind 3; the category constructor below
     * sets kind 0.
     */
    public QueryTask(FactsDatabaseLoader loader, int kind, QuotesLoadCallback callback) {
        this.loader = loader;
        this.kind = kind;
        this.categoryId = null;
        this.callback = callback;
    }

    public QueryTask(FactsDatabaseLoader loader, String categoryId, QuotesLoadCallback callback) {
        this.loader = loader;
        this.kind = 0;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any kind other than 3 reads the facts for categoryId.
        callback.onQuotes(kind == 3 ? loader.favouriteQuotes() : loader.categoryQuotes(categoryId));
    }
}
