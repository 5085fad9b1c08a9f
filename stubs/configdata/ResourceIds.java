// Stand-in for a Firebase Remote Config resource-id table (not served here): the code only reads it; no ids are known.
package configdata;

public final class ResourceIds {
    public static final int[] ids = {};
}
