// Stand-in for Cloud Firestore FieldFilter (not served here).
package query;

import filters.FilterOperator;

import org.json.JSONObject;

import java.util.Collection;

public final class FieldCondition {
    private final FieldReference field;
    private final FilterOperator op;
    private final Object value;

    public FieldCondition(FieldReference field, FilterOperator op, Object value) {
        this.field = field;
        this.op = op;
        this.value = value;
    }

    boolean matches(JSONObject doc) {
        Object v = doc.opt(field.name);
        if (op == FilterOperator.EQUAL) return same(v, value);
        // Every operator but EQUAL is tested as IN, unlike in Firestore.
        for (Object each : (Collection) value) if (same(v, each)) return true;
        return false;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return a != null && a.equals(b);
    }
}
