// Stands in for Mobile Ads' FullScreenContentCallback: start = dismissed, finish = failed to show, reset = shown.
package callback;

public abstract class ActionBase {
    public abstract void start();

    public abstract void finish();

    public abstract void reset();
}
