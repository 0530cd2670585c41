// Stands in for Material's SnackbarManager.Callback (obfuscated name): how the manager shows and dismisses a snackbar.
package T2;

public interface g_2 {
    void show();

    void dismiss(int event);
}
