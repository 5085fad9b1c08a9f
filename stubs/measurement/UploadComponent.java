// Stand-in for the GMS measurement upload component base (not served here).
package measurement;

public abstract class UploadComponent {
    public void register() { }
}
