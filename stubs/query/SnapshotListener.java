// Stand-in for Cloud Firestore EventListener<QuerySnapshot> (not served here).
package query;

public interface SnapshotListener {
    void onEvent(QueryResult result, Exception error);
}
