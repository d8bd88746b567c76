package com.google.android.ump;

/**
 * Stand-in for the consent service's request parameters; the stand-in's consent depends on none.
 */
public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            // This stub ignores the flag, unlike the real builder.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
