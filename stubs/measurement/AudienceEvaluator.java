// Stand-in for a GMS measurement upload component, AudienceEvaluator (not served here).
package measurement;

public class AudienceEvaluator extends UploadComponent {
    public AudienceEvaluator(UploadController controller) { }
}
