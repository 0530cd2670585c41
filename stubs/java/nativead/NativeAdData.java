// Stands in for Mobile Ads' NativeAd (under the name the app gives it): the assets an ad view shows; null = absent.
package nativead;

public abstract class NativeAdData {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdData ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();
}
