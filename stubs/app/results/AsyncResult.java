// Stand-in for Play In-App Review ReviewInfo (not served here): the opaque handle a review flow
// request yields and the review launch takes.
package app.results;

public final class AsyncResult {
}
