// Stand-in for the UMP provider of the app's one ConsentInformation (not served here).
package consent;

public final class ConsentInformationProvider {
    private final ConsentInformation information = new ConsentInformation();

    public ConsentInformation get() {
        return information;
    }
}
