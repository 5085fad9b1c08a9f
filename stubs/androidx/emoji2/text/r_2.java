// Stand-in for a GMS measurement string preference (not served here).
package androidx.emoji2.text;

public class r_2 {
    public String l() { return null; }

    public void m(String value) { }
}
