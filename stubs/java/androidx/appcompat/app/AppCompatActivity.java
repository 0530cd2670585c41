// Stands in for AndroidX's AppCompatActivity: the base the app's activities extend. As in AndroidX, it extends
// FragmentActivity, which holds the fragment manager.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
