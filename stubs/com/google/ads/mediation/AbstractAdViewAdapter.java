// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (the mediation adapter): only handed to AdFullScreenCallback, which does not keep it.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
    public AbstractAdViewAdapter() {
    }
}
