// Stands in for a library view that scrolls to a position (TaskRunnable kind 5).
package layout;

public interface ScrollHolder {
    void scrollTo(int position);
}
