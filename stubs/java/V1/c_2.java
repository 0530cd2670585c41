// Stands in for Mobile Ads' NativeAd under its shrunk name: the same ad, its getters under the short names.
package V1;

import nativead.NativeAdData;

public abstract class c_2 extends NativeAdData {
    public String e() { return getHeadline(); }
    public String c() { return getBody(); }
    public String d() { return getCallToAction(); }
    public String f() { return getPrice(); }
    public String h() { return getStore(); }
    public Double g() { return getStarRating(); }
    public String b() { return getAdvertiser(); }
    public void a() { destroy(); }
}
