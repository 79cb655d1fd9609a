/*
 * Initializes the HeroAds SDK once per process with a config that names UnityPlayerActivity as the
 * custom activity and enables privacy support. It also installs MultiDex when the base context is
 * attached.
 */
package com.wellaza.YouLoseMe;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.hero.api.HeroAdsApi;
import com.hero.api.HeroAdsGameValue;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HeroAdsApi.applicationInit(this, new HeroAdsGameValue.Builder()
                .customActivity(UnityPlayerActivity.class)
                .partner("xmgame")
                .privacySupport(true)
                .mediumId("YOUR_MEDIUM_ID")
                .mediumChannelId("YOUR_MEDIUM_CHANNEL_ID")
                .build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDK is initialized.
        MultiDex.install(this);
    }
}
