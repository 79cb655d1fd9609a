// Stand-in for the ads SDK's start-up settings: it keeps what the builder was given.
package com.hero.api;

public class HeroAdsGameValue {
    final Class<?> customActivity;
    final String partner;
    final boolean privacySupport;
    final String mediumId;
    final String mediumChannelId;

    private HeroAdsGameValue(Builder builder) {
        customActivity = builder.customActivity;
        partner = builder.partner;
        privacySupport = builder.privacySupport;
        mediumId = builder.mediumId;
        mediumChannelId = builder.mediumChannelId;
    }

    public static class Builder {
        private Class<?> customActivity;
        private String partner;
        private boolean privacySupport;
        private String mediumId;
        private String mediumChannelId;

        public Builder customActivity(Class<?> customActivity) {
            this.customActivity = customActivity;
            return this;
        }

        public Builder partner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder privacySupport(boolean privacySupport) {
            this.privacySupport = privacySupport;
            return this;
        }

        public Builder mediumId(String mediumId) {
            this.mediumId = mediumId;
            return this;
        }

        public Builder mediumChannelId(String mediumChannelId) {
            this.mediumChannelId = mediumChannelId;
            return this;
        }

        public HeroAdsGameValue build() {
            return new HeroAdsGameValue(this);
        }
    }
}
