// Stand-in for an unknown outside helper (obfuscated; no registry serves it, and nothing tells
// what it did): it keeps the activity it is handed.
package c.g.a.h;

import android.app.Activity;

public class d1 {

    public Activity activity;

    public void a(Activity activity) {
        this.activity = activity;
    }
}
