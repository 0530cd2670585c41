// Stands in for an AndroidX Fragment part that is shown or hidden.
package app.transition;

public interface VisibilityController {
    void setVisible(boolean visible);
}
