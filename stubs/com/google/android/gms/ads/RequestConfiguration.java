// Stand-in for Google Mobile Ads' RequestConfiguration: holds the child-directed and under-age tags (-1 = unspecified).
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final int TAG_UNSPECIFIED = -1;

    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;

    private RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    /** A builder starting from this configuration's tags. */
    public Builder toBuilder() {
        return new Builder()
            .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
            .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
    }

    /**
     * Holds the two tags only; the Google Mobile Ads builder also sets a max ad content rating and
     * test device ids.
     */
    public static final class Builder {
        private int tagForChildDirectedTreatment = TAG_UNSPECIFIED;
        private int tagForUnderAgeOfConsent = TAG_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, tagForUnderAgeOfConsent);
        }
    }
}
