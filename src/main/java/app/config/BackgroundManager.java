/*
 * Picks a screen background and loads it into an image view with Glide: either a numbered gradient
 * drawable or a numbered JPEG from the app's assets, with the chosen number recorded in
 * backgroundIndex. setBackground dispatches on the gradient flag. Each loader replaces an
 * out-of-range index with a random valid one and returns the index it used. The class also holds
 * static settings for categories, content hosts, article paging and bundled font file names, and
 * checks whether the local database file exists.
 */
package app.config;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import app.text.Strings;

import com.bumptech.glide.Glide;
import com.galnonia.psychologyfacts.R;

import java.io.File;
import java.util.Random;

public abstract class BackgroundManager {
    public static int backgroundIndex = 1;
    public static String defaultCategory = "quotes";
    public static String currentCategory = "quotes";
    public static String cdnBaseUrl = Strings.concat("https://media.", "storage-host", ".example/");
    public static String fallbackBaseUrl = Strings.concat("https://media.", "storage-host", ".example/");
    public static final String cdnPrefix = "cdn.";
    public static String cdnHost = "";
    public static final String articlesPath = "articles";
    public static int articleFetchLimit = 10;
    public static boolean unsplashEnabled = false;
    public static boolean pixabayEnabled = false;
    public static boolean fontLoaded = false;
    public static boolean syncRunning = false;
    public static boolean syncDone = false;
    public static boolean fontsReady = false;
    public static boolean imagesReady = false;
    public static String articleIdRange = "1@300";
    public static int maxContentRating = 12;
    public static int itemOffset = 0;
    public static final String[] fontFiles = new String[]{"aleo.otf", "antonio.ttf", "appletea.ttf", "helvetican.ttf", "azoft.ttf", "bebas.otf", "blenda.otf", "raleway.ttf", "comfortaa.ttf", "crimson.ttf", "cunia.ttf", "dancingscript.otf", "dephion.otf", "graduate.ttf", "greatvibes.ttf", "jamesstroker.ttf", "kavon_font.ttf", "limerock.ttf", "lusia.ttf", "merriweathersans.otf", "ontel.ttf", "oswald.ttf", "platnomor.ttf", "sansation.ttf", "scada.ttf", "spartanmb.otf", "trocchi.otf", "yesteryear.ttf"};

    /**
     * Looks for psy.db under the databases folder of the app's data directory; any exception
     * counts as not present.
     */
    public static boolean databaseExists(Context context) {
        try {
            return new File(context.getApplicationInfo().dataDir + "/databases/" + "psy.db").exists();
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    /**
     * Returns the index the chosen loader used, or 1 when the view is null.
     */
    public static int setBackground(Context context, AppCompatImageView appCompatImageView, int index, boolean gradient) {
        if (appCompatImageView != null) {
            try {
                if (gradient) {
                    return setGradientBackground(context, appCompatImageView, index);
                }
                return setImageBackground(context, appCompatImageView, index);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        return 1;
    }

    public static int setGradientBackground(Context context, AppCompatImageView appCompatImageView, int index) {
        try {
            Random random = new Random();
            // Valid gradient indices are 1 to 16: -1, 0 or anything above 16 picks a random one in
            // that range, so nextInt(16) = 0 gives 1. Other negatives are not replaced.
            if (index == -1 || index == 0 || index > 16) {
                index = random.nextInt(16) + 1;
                // backgroundIndex changes here only when the index was replaced, whereas
                // setImageBackground always records it.
                backgroundIndex = index;
            }
            // The drawable is looked up by name at run time, so index 5 resolves
            // background_gradient5.
            int identifier = context.getResources().getIdentifier("background_gradient" + index, "drawable", context.getPackageName());
            Glide.with(context).load(identifier).placeholder(R.drawable.ic_placeholder).into(appCompatImageView);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return index;
    }

    public static int setImageBackground(Context context, AppCompatImageView appCompatImageView, int index) {
        try {
            Random random = new Random();
            // Image backgrounds are numbered 2 to 30: -1, 0, 1 or anything above 30 picks
            // nextInt(29) + 2, so a draw of 0 gives bg2 and 28 gives bg30.
            if (index == -1 || index == 0 || index == 1 || index > 30) {
                index = random.nextInt(29) + 2;
            }
            backgroundIndex = index;
            String name = "bg" + index;
            Glide.with(context).load(Uri.parse("file:///android_asset/backgrounds/" + name + ".jpg")).placeholder(R.drawable.ic_placeholder).into(appCompatImageView);
        } catch (Exception e) {
            // On failure, the placeholder is set as the view's background.
            appCompatImageView.setBackgroundResource(R.drawable.ic_placeholder);
            AppUtils.logException(e);
        }
        return index;
    }
}
