// Stand-in for the GMS measurement upload component base (not served here): counted on creation and registration.
package measurement;

public abstract class UploadComponent {
    final UploadController controller;
    private boolean registered;

    UploadComponent(UploadController controller) {
        this.controller = controller;
        controller.expectedComponents++;
    }

    public void register() {
        if (registered) throw new IllegalStateException("Can't initialize twice");
        registered = true;
        controller.initializedComponents++;
    }
}
