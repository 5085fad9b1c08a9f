// Stand-in for a GMS measurement string preference (not served here).
package measurement;

public class StringPref {
    public String get() { return null; }

    public void set(String value) { }
}
