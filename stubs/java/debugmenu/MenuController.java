// Stands in for Mobile Ads' debug menu: close shuts it.
package debugmenu;

public interface MenuController {
    void close();
}
