// Stand-in for the rating dialog's star-rating widget (not served here): five stars, a touch sets
// the rating to the star under the finger and notifies the RatingChangeListener.
package app.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StarRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private RatingChangeListener listener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        if (rating != this.rating) {
            this.rating = rating;
            invalidate();
            if (listener != null) listener.onRatingChanged(rating);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int star = (int) Math.ceil(event.getX() * STARS / getWidth());
            setRating(Math.max(1, Math.min(STARS, star)));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        paint.setTextSize(Math.min(cell, getHeight()) * 0.8f);
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawText("\u2605", cell * (i + 0.5f), getHeight() * 0.8f, paint);
        }
    }
}
