// Stand-in for the consent-update failure listener (a logger); the stand-in request never fails.
package errors;

public final class ConsentErrorHandler {
    public ConsentErrorHandler(int kind) {
    }
}
