// Stand-in for Cloud Firestore FieldPath (not served here).
package query;

public final class FieldReference {
    final String name;

    private FieldReference(String name) {
        this.name = name;
    }

    public static FieldReference of(String name) {
        return new FieldReference(name);
    }
}
