// Stands in for an AndroidX Fragment effect that removes its view once the transition has ended.
package app.transition;

public interface ViewRemover {
    void remove();
}
