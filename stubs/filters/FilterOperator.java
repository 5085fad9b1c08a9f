// Stand-in for Cloud Firestore FieldFilter.Operator (not served here).
package filters;

public enum FilterOperator {
    EQUAL, IN
}
