// Stands in for AndroidX's AppCompatActivity: the activity base that base.ActivityBase extends. (In AndroidX,
// AppCompatActivity itself extends FragmentActivity, whose part ActivityBase holds; the code needs them apart only
// by these two names.)
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
