// Stand-in for Google Mobile Ads' OnPaidEventListener: told the value an ad impression earned.
package p1;

import com.google.android.gms.internal.ads.Kt;

public interface m_2 {
    void c(Kt value);
}
