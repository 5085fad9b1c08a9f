// Stand-in for the GMS measurement runtime init parameters (not served here).
package measurement;

public class InitParams {
    public long configVersion;
    public InitArgs initArgs;
}
