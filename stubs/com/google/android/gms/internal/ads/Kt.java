// Stand-in for Google Mobile Ads' AdValue: currency code `a` and value in micros `b`.
package com.google.android.gms.internal.ads;

public final class Kt {
    public final String a;
    public final long b;

    public Kt(String currency, long micros) {
        this.a = currency;
        this.b = micros;
    }

    @Override
    public String toString() {
        return b + " micros " + a;
    }
}
