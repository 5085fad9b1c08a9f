// Stand-in for the GMS measurement service-side binder (not served here).
package measurement;

public class ServiceBinder {
    public final UploadController controller;

    public ServiceBinder(UploadController controller) { this.controller = controller; }
}
