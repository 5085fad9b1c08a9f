// Stand-in for Cloud Firestore QuerySnapshot (not served here).
package query;

import documents.ViewModelHolder;

import java.util.List;

public final class QueryResult {
    private final List<ViewModelHolder> documents;

    public QueryResult(List<ViewModelHolder> documents) {
        this.documents = documents;
    }

    public List<ViewModelHolder> getDocuments() {
        return documents;
    }
}
