// Stand-in for the ads SDK's start-up settings: it keeps what the builder was given.
package com.hero.api;

public class HeroAdsGameValue {
    Class<?> customActivity;
    String partner;
    boolean privacySupport;
    String mediumId;
    String mediumChannelId;

    public static class Builder {
        private final HeroAdsGameValue value = new HeroAdsGameValue();

        public Builder customActivity(Class<?> customActivity) {
            value.customActivity = customActivity;
            return this;
        }

        public Builder partner(String partner) {
            value.partner = partner;
            return this;
        }

        public Builder privacySupport(boolean privacySupport) {
            value.privacySupport = privacySupport;
            return this;
        }

        public Builder mediumId(String mediumId) {
            value.mediumId = mediumId;
            return this;
        }

        public Builder mediumChannelId(String mediumChannelId) {
            value.mediumChannelId = mediumChannelId;
            return this;
        }

        public HeroAdsGameValue build() {
            return value;
        }
    }
}
