// Stand-in for Google Mobile Ads' initialization-complete listener: told once MobileAds.initialize has run.
package sdkinit;

public interface InitializationListener {
    void initAds(InitializationResult result);
}
