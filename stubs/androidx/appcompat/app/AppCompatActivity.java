// Stand-in for androidx.appcompat (not served by the registries here): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
