// Stand-in for Guava MoreObjects.ToStringHelper.ValueHolder (not served here).
package callbacks;

public class ToStringEntry {
    public ToStringEntry next;
    public Object value;
}
