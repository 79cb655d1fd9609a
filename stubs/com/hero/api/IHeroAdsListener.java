// Stand-in for the ads SDK's listener; the ads SDK itself is not rebuilt here.
package com.hero.api;

public interface IHeroAdsListener {
    void onAdsCurrentState(int state);
}
