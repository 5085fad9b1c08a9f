// Stand-in for the GMS measurement consent status (not served here).
package measurement;

public enum ConsentStatus { UNINITIALIZED }
