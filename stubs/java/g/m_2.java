// Stands in for AndroidX's AppCompatActivity (obfuscated name): the activity base that base.ActivityBase extends.
package g;

import android.app.Activity;

public class m_2 extends Activity {
}
