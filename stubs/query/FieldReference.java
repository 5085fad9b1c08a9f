// Stand-in for Cloud Firestore FieldPath (not served here).
package query;

public final class FieldReference {
    private static final FieldReference DOCUMENT_ID = new FieldReference("__name__");
    final String name;

    private FieldReference(String name) {
        this.name = name;
    }

    /**
     * Takes any name, even empty; Firestore's FieldPath.of throws there.
     */
    public static FieldReference of(String name) {
        return new FieldReference(name);
    }

    public static FieldReference documentId() {
        return DOCUMENT_ID;
    }
}
