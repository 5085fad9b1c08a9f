// Stand-in for a GMS measurement phenotype flag (not served here).
package measurement;

public final class Flag {
}
