// Stand-in for the Play services App Set ID storage failure (not served here).
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) { super(message); }
}
