// Stand-in for the GMS measurement trigger URI parcel (not served here).
package measurement;

public class TriggerUri {
    public String uri;
    public long timestamp;
    public int source;
}
