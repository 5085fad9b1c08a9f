// Stand-in for Guava MoreObjects.ToStringHelper (not served here): "Name{value, ...}".
package text;

import callbacks.ToStringEntry;

public class ToStringHelper {
    private final String className;
    private final ToStringEntry head = new ToStringEntry();
    public ToStringEntry tail = head;

    public ToStringHelper(String className) { this.className = className; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        for (ToStringEntry e = head.next; e != null; e = e.next) sb.append(e == head.next ? "" : ", ").append(e.value);
        return sb.append('}').toString();
    }
}
