// Stands in for the consent SDK's retry-failure callback (named so in this code); the stand-in's requests do
// not fail, so it is never called.
package editing;

import consentcore.ConsentState;

public final class ImageEditTask {
    public ImageEditTask(int kind, ConsentState state) {
    }
}
