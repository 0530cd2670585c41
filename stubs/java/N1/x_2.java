// Stands in for Mobile Ads' ad listener: told that an ad failed to load, with an error code.
package N1;

public interface x_2 {
    void G(int errorCode);
}
