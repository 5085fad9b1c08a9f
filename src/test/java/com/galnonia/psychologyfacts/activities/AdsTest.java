/*
 * Covers ads as each activity shows them, then AdsManager's gating rules called directly.
 * AdsManager and MainActivity keep their ad state in static fields that outlive each activity. For
 * that reason fresh() clears the preferences and resets every one of those fields before each
 * test, and noPurchase() removes any injected purchase afterwards. Most tests launch MainActivity
 * through RatingDialogTest.launch, then idle the main looper so posted ad loads, billing results
 * and dialogs complete before the asserts.
 */
package com.galnonia.psychologyfacts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.galnonia.psychologyfacts.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.billing.BillingConnection;
import app.config.AdsManager;
import app.config.InterstitialLoader;
import app.config.PrefsManager;
import app.ui.handlers.RemoveAdsResultHandler;

/** Consent, banners, the interstitial, the promo banner and remove-ads, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Shared PrefsManager instance. Its preferences are wiped in fresh(), so each test starts from
     * empty storage.
     */
    private PrefsManager prefs;

    @Before
    public void fresh() {
        prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // commit writes the clear synchronously, so the activity launched next cannot read values
        // left by an earlier test.
        prefs.preferences.edit().clear().commit();
        // Ads are switched back on after the clear; without this the banner checks in the feature
        // tests would have nothing to find.
        prefs.putBoolean("KEY_AD_ENABLED", true);
        MainActivity.isAdsRemoved = false;
        // These statics keep their values between tests, so each is put back to a known start: ads
        // allowed, no session actions, no failed loads, no loaded or loading interstitial, nothing
        // showing.
        AdsManager.adsAllowed = true;
        AdsManager.sessionCount = 0;
        AdsManager.interstitialFailCount = 0;
        AdsManager.interstitialAd = null;
        AdsManager.interstitialLoading = false;
        AdsManager.adVisible = false;
    }

    @After
    public void noPurchase() {
        BillingConnection.setTestPurchase(null);
    }

    /**
     * setup drives create, start, resume and visible, so the screen's ad container exists when
     * this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A loaded banner must leave its container visible, and the container's first child must be a
     * TextView reading "Ad".
     */
    private static void banner(FrameLayout container) {
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    /**
     * Takes the newest message added to the content view as its last child. The cast fails if that
     * child is not a TextView.
     */
    private static String snack(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void consentUpdateStoresTheAnswerAndShowsTheBanner() throws Exception {
        MainActivity a = RatingDialogTest.launch();
        // With no stored consent answer, launch must record KEY_CAN_REQUEST_ADS as true and leave
        // ads allowed.
        assertTrue(prefs.getBoolean("KEY_CAN_REQUEST_ADS"));
        assertTrue(AdsManager.adsAllowed);
        banner(a.adContainer);
    }

    @Test
    public void bannersPromoAndTheInterstitialAfterThirteenActions() throws Exception {
        // Consent is stored before launch, so the banner and interstitial load during startup.
        prefs.putBoolean("KEY_CAN_REQUEST_ADS", true);
        MainActivity a = RatingDialogTest.launch();
        banner(a.adContainer);
        assertNotNull(AdsManager.interstitialAd);
        // The promo layout appears only after background work, so the test waits for it before
        // clicking the share image. The click must start a market intent.
        WorkerResults.await(() -> a.moreAppsLayout.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.imageShareAppDefault).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(a).getNextStartedActivity().getDataString());

        Intent none = new Intent();
        MainActivity.cachedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        TextQuotesListActivity text = open(TextQuotesListActivity.class, new Intent().putExtra("MAIN_CATEGORY_NAME", "General").putExtra("MAIN_CATEGORY_ID", "100"));
        PictureQuotesListActivity pictures = open(PictureQuotesListActivity.class, new Intent().putExtra("MAIN_CATEGORY_NAME", "Random"));
        QuotePreviewActivity preview = open(QuotePreviewActivity.class, new Intent().putExtra("FROM", "TEXT_QUOTE"));
        WallpaperActivity wallpapers = open(WallpaperActivity.class, none);
        VideoListActivity videos = open(VideoListActivity.class, none);
        // One idle lets every opened screen finish loading its banner before the five containers
        // are checked.
        ShadowLooper.idleMainLooper();
        for (FrameLayout f : new FrameLayout[]{text.adContainer, pictures.adContainer, preview.adContainer, wallpapers.adContainer, videos.adContainer}) banner(f);

        // Eleven dashboard taps; the two back presses below make twelve and thirteen actions.
        for (int i = 0; i < 11; i++) a.dashboardShowAllArticlesTap(null);
        // The twelfth action is below the threshold, so the text screen simply finishes and the
        // loaded interstitial stays available.
        text.onBackPressed();
        assertTrue(text.isFinishing());
        assertNotNull(AdsManager.interstitialAd);
        // The thirteenth action shows the interstitial instead of finishing the screen. adVisible
        // turns on and the loaded ad is used up.
        videos.onBackPressed();
        assertFalse(videos.isFinishing());
        assertTrue(AdsManager.adVisible);
        assertNull(AdsManager.interstitialAd);
        // Dismissing the ad's dialog, then idling, must clear adVisible again.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(AdsManager.adVisible);
    }

    @Test
    public void removeAdsUnpaidKeepsTheAdsAndAPurchaseReleasesThem() throws Exception {
        prefs.putBoolean("KEY_CAN_REQUEST_ADS", true);
        MainActivity a = RatingDialogTest.launch();
        // No purchase is injected, so billing finds none. The progress dialog closes, the
        // unavailable message appears, and the banner stays.
        a.connectBilling();
        ProgressDialog waiting = a.progressDialog;
        ShadowLooper.idleMainLooper();
        assertFalse(waiting.isShowing());
        assertEquals(a.getString(R.string.remove_ads_unavailable), snack(a));
        assertFalse(MainActivity.isAdsRemoved);
        banner(a.adContainer);

        // Injects a purchase that is not yet acknowledged. The next connect must treat it as a
        // removal: a success message, REMOVE_ADS stored, and the banner torn down.
        BillingConnection.setTestPurchase(new Purchase("{\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}"));
        // The container and AdView are captured before the purchase is handled, because afterwards
        // a.adContainer is expected to be null.
        FrameLayout container = a.adContainer;
        AdView ad = a.adView;
        a.connectBilling();
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.remove_ads_success), snack(a));
        assertTrue(prefs.getBoolean("REMOVE_ADS"));
        assertTrue(MainActivity.isAdsRemoved);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, ad.getVisibility());
        assertNull(a.adContainer);
    }

    @Test
    public void backShowsTheLoadedExitAdAndItsButtonsAct() throws Exception {
        prefs.putBoolean("KEY_CAN_REQUEST_ADS", true);
        MainActivity a = RatingDialogTest.launch();
        // With consent stored, launch also loads the exit ad.
        assertTrue(AdsManager.exitAdLoaded);
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView ad = (TextView) AdsManager.exitAdView;
        // The exit ad view's root is the exit dialog's decor view, which proves the ad is shown
        // inside that dialog.
        assertEquals(exit.getWindow().getDecorView(), ad.getRootView());
        assertEquals("Ad", ad.getText().toString());
        // "No" closes the dialog and keeps the activity open. A second back reopens the dialog,
        // and its "Yes" finishes the activity.
        exit.findViewById(R.id.mbExitAppNo).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing() || a.isFinishing());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.mbExitAppYes).performClick();
        assertTrue(a.isFinishing());
    }

    // Rules

    @Test
    public void interstitialGating() {
        Activity s = open(Activity.class, new Intent());
        // Thirteen is the count the rules below test around: twelve shows nothing, thirteen can
        // show a loaded ad.
        AdsManager.sessionCount = 13;
        AdsManager.showInterstitialOrFinish(s, true); // none loaded: one is requested, the screen still leaves
        assertTrue(s.isFinishing() && AdsManager.interstitialLoading);
        ShadowLooper.idleMainLooper();
        assertNotNull(AdsManager.interstitialAd);

        Activity t = open(Activity.class, new Intent());
        AdsManager.sessionCount = 12;
        // At twelve, the call neither shows an ad nor finishes t.
        AdsManager.showInterstitialOrFinish(t, false);
        // With ads removed, even a count of thirteen shows nothing and leaves t open.
        MainActivity.isAdsRemoved = true;
        AdsManager.sessionCount = 13;
        AdsManager.showInterstitialOrFinish(t, false);
        assertFalse(t.isFinishing() || AdsManager.adVisible);
        MainActivity.isAdsRemoved = false;
        // With ads allowed again, the ad loaded for s above is shown, and sessionCount is reset to
        // 0.
        AdsManager.showInterstitialOrFinish(t, false);
        assertTrue(AdsManager.adVisible);
        assertEquals(0, AdsManager.sessionCount);
    }

    @Test
    public void fiveFailedLoadsStopTheAttempts() {
        Activity s = open(Activity.class, new Intent());
        AdsManager.sessionCount = 13;
        // Four failed loads still leave loading allowed: at thirteen, with no ad loaded, the next
        // call starts a new load.
        for (int i = 0; i < 4; i++) new InterstitialLoader(s).onAdFailedToLoad(new LoadAdError(3, "no fill"));
        AdsManager.showInterstitialOrFinish(s, false);
        assertTrue(AdsManager.interstitialLoading);
        // The fifth failure stops further loads. The next call starts none and finishes s, because
        // true was passed.
        new InterstitialLoader(s).onAdFailedToLoad(new LoadAdError(3, "no fill"));
        AdsManager.showInterstitialOrFinish(s, true);
        assertFalse(AdsManager.interstitialLoading);
        assertTrue(s.isFinishing());
    }

    @Test
    public void resultCodes() throws Exception {
        MainActivity a = RatingDialogTest.launch();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Each code is paired by index with its expected message, where 0 means no message may be
        // added. REMOVE_ADS must end true only for codes 0 and 7.
        int[] codes = {0, 1, 4, 7, 98, 99, 3};
        int[] messages = {R.string.remove_ads_success, R.string.remove_ads_cancelled, R.string.remove_ads_unavailable,
                R.string.remove_ads_already_owned, 0, 0, R.string.remove_ads_unknown_error};
        for (int i = 0; i < codes.length; i++) {
            // Resets the flag and opens a new progress dialog each round, so every code is checked
            // for closing it and for the flag from a clean start.
            prefs.putBoolean("REMOVE_ADS", false);
            a.progressDialog = new ProgressDialog(a);
            a.progressDialog.show();
            // The child count is recorded first, so a code without a message can be shown to add
            // no view.
            int shown = content.getChildCount();
            new RemoveAdsResultHandler(a).handleRemoveAdsResult(codes[i], false);
            assertFalse(a.progressDialog.isShowing());
            if (messages[i] == 0) assertEquals(shown, content.getChildCount());
            else assertEquals(a.getString(messages[i]), snack(a));
            assertEquals(codes[i] == 0 || codes[i] == 7, prefs.getBoolean("REMOVE_ADS"));
        }
    }

    @Test
    public void purchaseStates() throws Exception {
        MainActivity a = RatingDialogTest.launch();
        // With this purchase state, the connect must add no message and leave REMOVE_ADS false.
        BillingConnection.setTestPurchase(new Purchase("{\"purchaseState\":4,\"acknowledged\":false,\"purchaseToken\":\"t2\"}"));
        a.connectBilling();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Counted before idling, so a message posted by the billing result would appear as an
        // extra child.
        int shown = content.getChildCount();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, content.getChildCount());
        assertFalse(prefs.getBoolean("REMOVE_ADS"));
        BillingConnection.setTestPurchase(new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"t3\"}"));
        a.connectBilling();
        ShadowLooper.idleMainLooper();
        assertTrue(a.progressDialog.isShowing()); // no 'acknowledged' field counts as acknowledged: nothing to report
    }
}
