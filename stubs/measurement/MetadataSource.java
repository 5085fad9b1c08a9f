// Stand-in for the GMS measurement metadata source handed to the config (not served here).
package measurement;

public class MetadataSource {
}
