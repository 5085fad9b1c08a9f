// Stand-in for the GMS measurement service-side binder (not served here).
package measurement;

public class ServiceBinder {
    public UploadController controller;
}
