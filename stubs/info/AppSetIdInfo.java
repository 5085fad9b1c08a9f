// Stand-in for the Play services AppSetIdInfo (not served here).
package info;

public class AppSetIdInfo {
    /**
     * Keeps neither argument.
     */
    public AppSetIdInfo(String id, int scope) { }
}
