// Stand-in for the UMP provider of the app's one ConsentInformation (not served here).
package consent;

public final class ConsentFormProvider {
    private final ConsentForm form = new ConsentForm();

    public ConsentForm get() {
        return form;
    }
}
