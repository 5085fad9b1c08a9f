// Stand-in for the Play services AppSetIdInfo (not served here): id and scope (1 = app).
package info;

public class AppSetIdInfo {
    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
