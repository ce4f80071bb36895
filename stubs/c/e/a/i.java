// Stand-in for an outside consent-form library (obfuscated; no registry serves it): one dialog
// that names the privacy policy and agrees.
package c.e.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class i {

    private final a_2 builder;

    private i(a_2 builder) {
        this.builder = builder;
    }

    /**
     * Whether the form applies to this user. The real answer comes from an ad server's location
     * check, which can't be had here: the location is unknown, and unknown counts as applying.
     */
    public static boolean a(Context context) {
        return true;
    }

    /** Shows the form, kept in a_2.g; its button agrees and calls back with true. */
    public void a(final b_2 callback) {
        Log.d(builder.tag, "Consent form for " + builder.publisherId);
        a_2.g = new AlertDialog.Builder(builder.context)
                .setTitle("Consent")
                .setMessage("We use your data to show ads. Privacy policy: " + builder.privacyUrl)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> callback.a(true))
                .show();
    }

    /** Builder of the form. */
    public static class a_2 {

        public static Dialog g;

        final Context context;
        String tag;
        String privacyUrl;
        String publisherId;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(String tag) {
            this.tag = tag;
            return this;
        }

        public a_2 b(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public a_2 c(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }

    /** Called with the user's answer. */
    public interface b_2 {
        void a(boolean consentStatus);
    }
}
