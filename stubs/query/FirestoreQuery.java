// Stand-in for Cloud Firestore Query (not served here): filters, document-id order and a limit over local documents.
package query;

import android.app.Activity;

import com.google.firebase.firestore.DocumentSnapshot;
import filters.FilterOperator;
import dispatch.DispatcherProvider;
import tasks.TaskHandle;
import tasks.TaskSource;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FirestoreQuery {
    private final JSONObject docs;
    private final List<FieldCondition> conditions;
    private boolean sorted;
    private int limit;

    public FirestoreQuery(JSONObject docs) {
        this(docs, new ArrayList<>());
    }

    private FirestoreQuery(JSONObject docs, List<FieldCondition> conditions) {
        this.docs = docs;
        this.conditions = conditions;
    }

    private FirestoreQuery copy() {
        FirestoreQuery q = new FirestoreQuery(docs, new ArrayList<>(conditions));
        q.sorted = sorted;
        q.limit = limit;
        return q;
    }

    public FirestoreQuery whereEqualTo(String field, Object value) {
        return where(new FieldCondition(FieldReference.of(field), FilterOperator.EQUAL, value));
    }

    public FirestoreQuery where(FieldCondition condition) {
        FirestoreQuery q = copy();
        q.conditions.add(condition);
        return q;
    }

    /** Only the document-id order is known here. */
    public FirestoreQuery orderBy(FieldReference field) {
        // Any other field is refused here, while Firestore can order by any field.
        if (field != FieldReference.documentId()) throw new IllegalArgumentException("Only document-id order is known here: " + field.name);
        FirestoreQuery q = copy();
        q.sorted = true;
        return q;
    }

    public FirestoreQuery limit(int n) {
        if (n <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + n + ") is invalid. Limit must be positive.");
        FirestoreQuery q = copy();
        q.limit = n;
        return q;
    }

    /** The matching documents. */
    private QueryResult run() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Iterator<String> it = docs.keys(); it.hasNext(); ) {
            String id = it.next();
            boolean match = true;
            for (FieldCondition c : conditions) match &= c.matches(docs.getJSONObject(id));
            if (match) ids.add(id);
        }
        if (sorted) ids.sort(null);
        if (limit > 0 && ids.size() > limit) ids = ids.subList(0, limit);
        List<DocumentSnapshot> list = new ArrayList<>();
        for (String id : ids) list.add(new DocumentSnapshot(id, events.EventRouter.toValue(docs.getJSONObject(id))));
        return new QueryResult(list);
    }

    public TaskHandle get() {
        TaskSource source = new TaskSource();
        try {
            // The query runs at once on the calling thread and the task is settled before it is
            // returned, while Firestore completes it asynchronously.
            source.setResult(run());
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }

    /** One snapshot, or the error, is delivered on the main thread. */
    public void addSnapshotListener(Activity activity, SnapshotListener listener) {
        // Runs the query once, ignores the activity and returns no registration, while a Firestore
        // snapshot listener keeps firing on each change until it is removed.
        DispatcherProvider.mainScheduler.execute(() -> {
            QueryResult result;
            try {
                result = run();
            } catch (Exception e) {
                listener.onEvent(null, e);
                return;
            }
            listener.onEvent(result, null);
        });
    }
}
