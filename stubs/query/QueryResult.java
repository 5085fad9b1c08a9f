// Stand-in for Cloud Firestore QuerySnapshot (not served here).
package query;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

public final class QueryResult {
    private final List<DocumentSnapshot> documents;

    public QueryResult(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
