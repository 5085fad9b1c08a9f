// Stand-in for the GMS measurement conditional user property parcel (not served here).
package measurement;

public class UserPropertyRequest {
    public String appId;
    public Property property;

    public static class Property {
        public Object getValue() { return null; }
    }
}
