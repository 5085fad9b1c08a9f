// Stand-in for Firebase Realtime Database Path / ChildKey (not served here).
package keys;

import java.util.Arrays;

public final class IndexKey {
    public final String[] parts;

    public IndexKey(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        parts = p.isEmpty() ? new String[0] : p.split("/+");
    }

    public IndexKey child(String name) {
        return new IndexKey(String.join("/", parts) + "/" + name);
    }

    /** The front key, or null at the root. */
    public IndexKey getIndex() {
        return parts.length == 0 ? null : new IndexKey(parts[0]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IndexKey && Arrays.equals(parts, ((IndexKey) o).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }
}
