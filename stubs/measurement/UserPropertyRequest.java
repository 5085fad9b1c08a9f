// Stand-in for the GMS measurement conditional user property parcel (not served here); a null value means remove.
package measurement;

public class UserPropertyRequest {
    public final String appId;
    public final Property property;

    public UserPropertyRequest(String appId, String name, Object value) {
        this.appId = appId;
        property = new Property(name, value);
    }

    public static class Property {
        public final String name;
        private final Object value;

        Property(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public Object getValue() { return value; }
    }
}
