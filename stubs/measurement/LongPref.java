// Stand-in for a GMS measurement long preference (not served here).
package measurement;

public class LongPref {
    /**
     * Always 0, because set stores nothing.
     */
    public long get() { return 0L; }

    public void set(long value) { }
}
