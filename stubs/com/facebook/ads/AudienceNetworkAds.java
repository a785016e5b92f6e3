/* Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served): plain, called members only. */
package com.facebook.ads;

import android.content.Context;

import standin.StandIns;

/** Initialization answers success on the main looper. */
public class AudienceNetworkAds {
    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always posts a successful result and does nothing else, unlike the real SDK, whose
         * initialization can report failure.
         */
        public void initialize() {
            if (listener != null) {
                StandIns.post(() -> listener.onInitialized(new InitResult(true, "Initialized (stand-in)")), 0);
            }
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        public InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
