// Stand-in for the GMS measurement AppMetadata parcel (not served here).
package measurement;

public class AppInfo {
}
