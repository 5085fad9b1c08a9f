// Stand-in for the star-rating widget's change listener (not served here).
package app.rating;

public interface RatingChangeListener {
    void onRatingChanged(float rating);
}
