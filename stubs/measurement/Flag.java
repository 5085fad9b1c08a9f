// Stand-in for a GMS measurement phenotype flag (not served here): its current value.
package measurement;

public final class Flag {
    public boolean value;

    public Flag(boolean value) { this.value = value; }
}
