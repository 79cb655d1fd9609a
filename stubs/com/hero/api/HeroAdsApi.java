// Stand-in for the ads SDK: no ad network is here. It logs (tag "HeroAdsApi") what it is given, ends the
// game on exitGame, and answers showAD at once with the state in the system property heroads.state (0,
// watched to the end, when unset).
package com.hero.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class HeroAdsApi {
    private static final String TAG = "HeroAdsApi";
    private static Activity mainActivity;

    public static void applicationInit(Context context, HeroAdsGameValue value) {
        Log.i(TAG, "applicationInit customActivity=" + value.customActivity.getName() + " partner=" + value.partner
                + " privacySupport=" + value.privacySupport + " mediumId=" + value.mediumId
                + " mediumChannelId=" + value.mediumChannelId);
    }

    public static void mainActivityInit(Activity activity) {
        mainActivity = activity;
        Log.i(TAG, "mainActivityInit " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void exitGame() {
        Log.i(TAG, "exitGame");
        mainActivity.finish();
    }

    public static void showAD(String position, int i, IHeroAdsListener listener) {
        Log.i(TAG, "showAD " + position);
        listener.onAdsCurrentState(Integer.parseInt(System.getProperty("heroads.state", "0")));
    }
}
