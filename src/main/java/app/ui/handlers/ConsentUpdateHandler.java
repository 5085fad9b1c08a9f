/*
 * On a consent update, asks the activity's consent information whether ads may be requested and
 * stores the answer under KEY_CAN_REQUEST_ADS. The status argument is not read. Only a yes sets
 * the AdsManager flag, prefetches ad data with the application context and shows the ad view.
 */
package app.ui.handlers;

import com.galnonia.psychologyfacts.activities.MainActivity;

import app.config.AdsManager;

public final class ConsentUpdateHandler implements requests.ConsentRequestTask.UpdateListener {
    public final MainActivity activity;

    public ConsentUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onConsentInfoUpdated(consent.ConsentStatus status) {
        MainActivity mainActivity = this.activity;
        boolean canRequestAds = mainActivity.consentInformation.canRequestAds();
        mainActivity.prefs.putBoolean("KEY_CAN_REQUEST_ADS", canRequestAds);
        if (canRequestAds) {
            AdsManager.adsAllowed = true;
            AdsManager.prefetchData(mainActivity.getApplicationContext());
            mainActivity.showAdView();
        }
    }
}
