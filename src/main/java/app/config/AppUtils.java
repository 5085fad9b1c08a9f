/*
 * Static helpers shared by the screens: logging to logcat and Firebase Analytics, toasts,
 * snackbars and dialogs, network checks, CDN URL building, time formatting and the rating flow.
 * Many methods are plain aliases that forward to one implementation, so a change to that target
 * reaches every alias. The static fields hold state shared across screens: the last toast, the
 * review objects and the loading delay. showRatingDialog wires the rating layout's views to
 * separate listener objects that share a one-element rating holder, the dialog and the
 * preferences.
 */
package app.config;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.rating.StarRatingBar;
import app.results.AsyncResult;

import com.galnonia.psychologyfacts.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import review.ReviewClient;

/** The app's shared helpers: logging, messages, dialogs, network state, URLs and rating. */
public final class AppUtils {
    /** The review handle stored by CompletionListener. */
    public static AsyncResult asyncResult;
    /** The in-app review client (QuotePreviewActivity). */
    public static ReviewClient consentClient;
    /** The message showMessage shows now. */
    public static Toast lastMessage;
    /** Delay before a screen's loading dialog closes; MainActivity raises it when ads may show. */
    public static long defaultDelay = 1000L;

    public static void logException(Exception e) {
        // String.valueOf keeps a null exception from throwing, and passing the throwable also logs
        // its stack trace.
        Log.e("AppUtils", String.valueOf(e), e);
    }

    public static void logError(Exception e) {
        logException(e);
    }

    public static void log(String message) {
        Log.d("AppUtils", message);
    }

    public static void logEvent(FirebaseAnalytics analytics, String screen, String event, String label) {
        // A missing analytics instance skips logging instead of failing.
        if (analytics == null) return;
        Bundle params = new Bundle();
        // Every event carries the same two string parameters, screen and label.
        params.putString("screen", screen);
        params.putString("label", label);
        analytics.logEvent(event, params);
    }

    public static void logAnalyticsEvent(FirebaseAnalytics analytics, String screen, String event, String label) {
        logEvent(analytics, screen, event, label);
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // isShowing prevents a second dismiss. Exceptions from dismiss, such as when the
            // activity's window is already gone, are logged instead of crashing the caller.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            logException(e);
        }
    }

    /** Shows text in a snackbar on parent, above anchor when there is one. */
    public static void showSnackbar(View parent, View anchor, String text, int duration) {
        try {
            Snackbar snackbar = Snackbar.make(parent, text, duration);
            // Anchoring raises the snackbar above a view such as a bottom bar. Snackbar.make
            // throws when parent has no suitable ancestor, and that exception is caught and
            // logged.
            if (anchor != null) snackbar.setAnchorView(anchor);
            snackbar.show();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static Toast showToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    /** Hides the previous message, then shows text when show is set; returns what is shown. */
    public static Toast showMessage(Activity activity, Toast previous, boolean show, String text) {
        // Cancelling first stops toasts from queuing behind each other. The null return lets the
        // caller keep null as its current message.
        if (previous != null) previous.cancel();
        return show ? showToast(activity, text, Toast.LENGTH_LONG) : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is null when there is no network. Any exception, such as a
            // missing permission, is reported as offline.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isActivityActive(Activity activity) {
        // Both checks are needed, because a finishing activity is not yet destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Creates and shows a loading dialog. */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // The dialog is already showing when it is returned, so callers only need to dismiss it.
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.show();
        return dialog;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return createProgressDialog(activity);
    }

    /** A path relative to the CDN gets the CDN base; an absolute URL stays as it is. */
    public static String getCdnUrl(String path) {
        // path must be non-null. Otherwise one leading slash is dropped before appending, so
        // "/img/a.jpg" and "img/a.jpg" both give cdnBaseUrl + "img/a.jpg".
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return BackgroundManager.cdnBaseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String resolveUrl(String path) {
        return getCdnUrl(path);
    }

    public static String getImageUrl(String path) {
        return getCdnUrl(path);
    }

    /** Storage permissions needed to save into the public Pictures folder; none from API 30. */
    public static String[] getPermissions() {
        // R is API 30; the empty array means there is nothing to request there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return new String[0];
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Tap feedback, the first call of a click handler. */
    public static void onUserTap(Activity activity) {
        try {
            // Haptic failures are only logged, so the click handler continues after this call.
            activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void trackScreen(Activity activity) {
        onUserTap(activity);
    }

    public static void performClickFeedback(Activity activity) {
        onUserTap(activity);
    }

    public static void recordNavigation(Activity activity) {
        onUserTap(activity);
    }

    public static void closeMenu(Activity activity) {
        onUserTap(activity);
    }

    /** A damped bounce of the tapped view's scale. */
    public static void animateView(Activity activity, View view) {
        DampedOscillatorInterpolator interpolator = new DampedOscillatorInterpolator();
        interpolator.decay = 0.2;
        interpolator.frequency = 20.0;
        // The view jumps to 80% scale, then eases back to full size over 1000 ms through the
        // damped interpolator.
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(1000L).setInterpolator(interpolator).start();
    }

    public static String twoDigits(int value) {
        // Locale.US keeps ASCII digits: 5 gives "05", 12 gives "12", and values above 99 keep all
        // their digits.
        return String.format(Locale.US, "%02d", value);
    }

    /** "HH:mm" to "hh:mm AM/PM", e.g. "20:05" gives "08:05 PM"; text it cannot read stays. */
    public static String toAmPm(String time) {
        try {
            // Both formats use Locale.US, so the AM/PM marker is in English. Unpadded input such
            // as "7:5" also parses and gives "07:05 AM".
            return new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
        } catch (Exception e) {
            logException(e);
            return time;
        }
    }

    /** The entries trimmed, without empty ones and those equal to skip. */
    public static String[] trimItems(String skip, String[] items) {
        ArrayList<String> kept = new ArrayList<>();
        for (String item : items) {
            String trimmed = item.trim();
            // The comparison happens after trimming, so " x " is dropped when skip is "x". For
            // example, {" a ", "", "b"} with skip "b" gives {"a"}.
            if (!trimmed.isEmpty() && !trimmed.equals(skip)) kept.add(trimmed);
        }
        return kept.toArray(new String[0]);
    }

    /** The chip tags; the selected one (ClickHandler passes entry 1) is among them. */
    public static String[] resolveTags(String selectedTag, String[] items) {
        // Trimming with an empty skip only removes blank entries.
        return trimItems("", items);
    }

    /** The header picture of a category, the drawable "category_<id>"; null when there is none. */
    public static Bitmap getCategoryImage(Context context, int categoryId) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable matches, for example category 7 with no
        // category_7, and decoding that id yields null.
        return BitmapFactory.decodeResource(resources, resources.getIdentifier("category_" + categoryId, "drawable", context.getPackageName()));
    }

    public static void markRated(PrefsManager prefs) {
        prefs.putBoolean("KEY_APP_RATING", true);
    }

    /** Not now: no rating prompt for the rest of this run. */
    public static void postponeRating(Activity activity) {
        // The flag is static, so it is reset when the process restarts.
        com.galnonia.psychologyfacts.activities.MainActivity.shouldShowRating = false;
    }

    /** The store page of packageName: the store app, else the web page. */
    public static void openAppPage(Activity activity, String packageName) {
        try {
            // Only ActivityNotFoundException, raised when no app handles the market: scheme, leads
            // to the https page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** An e-mail to be addressed by the user, with the app name as subject. */
    public static void sendFeedback(Activity activity) {
        try {
            // A bare mailto: URI with ACTION_SENDTO limits the chooser to e-mail apps; if no mail
            // app exists, the error is logged.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
            activity.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * The rating dialog. It replaces the caller's loading dialog. Its feedback row is the
     * feedback form, so the dialog is also the feedback dialog. It is shown once a run.
     */
    public static void showRatingDialog(Activity activity, PrefsManager prefs, Dialog loadingDialog, FirebaseAnalytics analytics) {
        dismissDialog(loadingDialog);
        // This runs before the dialog is shown, so no second prompt appears this run even if the
        // dialog is closed without a choice.
        postponeRating(activity);
        Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.dialog_rating);
        Window window = dialog.getWindow();
        if (window != null) window.getAttributes().windowAnimations = R.style.DialogAnimation;
        Resources resources = activity.getResources();
        // A one-element array gives the star listener and the submit listener the same mutable
        // slot for the chosen rating.
        float[] rating = new float[1];
        LinearLayout starsLayout = dialog.findViewById(R.id.rating_stars_layout);
        LinearLayout feedbackLayout = dialog.findViewById(R.id.rating_feedback_layout);
        LinearLayout thanksLayout = dialog.findViewById(R.id.rating_thanks_layout);
        TextView title = dialog.findViewById(R.id.rating_title);
        TextView message = dialog.findViewById(R.id.rating_message);
        MaterialButton rateButton = dialog.findViewById(R.id.rating_rate);
        StarRatingBar stars = dialog.findViewById(R.id.rating_stars);
        AppCompatImageView image = dialog.findViewById(R.id.rating_image);
        // Both listeners receive the three layouts, the title, the message and the button, so they
        // work on the same views of this one dialog.
        stars.setOnRatingChangeListener(new RatingProgressListener(rating, image, starsLayout, feedbackLayout, thanksLayout, title, resources, message, rateButton, activity));
        rateButton.setOnClickListener(new RatingSubmitListener(activity, rating, title, resources, message, starsLayout, feedbackLayout, thanksLayout, activity.getPackageName(), dialog, prefs, analytics));
        EditText input = dialog.findViewById(R.id.rating_feedback_input);
        dialog.findViewById(R.id.rating_send).setOnClickListener(new FeedbackSubmitListener(activity, input, resources, prefs, dialog, dialog, analytics));
        // The two later buttons share one listener class: the stars layout's button passes 0 and
        // the feedback layout's button passes 1.
        dialog.findViewById(R.id.rating_later).setOnClickListener(new LaterClickListener(activity, dialog, analytics, 0));
        dialog.findViewById(R.id.rating_feedback_later).setOnClickListener(new LaterClickListener(activity, dialog, analytics, 1));
        dialog.show();
    }
}
