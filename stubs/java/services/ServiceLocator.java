// Stands in for Mobile Ads' service locator: instance holds the shared link opener.
package services;

import debugmenu.LinkOpener;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public final LinkOpener linkOpener = new LinkOpener();
}
