package M1;

import android.app.Activity;

/**
 * Stand-in for the consent service's entry point: one consent information per app, and a consent
 * form that the user always accepts.
 */
public final class f_2 {
    private static final c_2 information = new c_2();

    /** The consent information. */
    public static c_2 a(Activity activity) {
        return information;
    }

    /** Shows the consent form if it is required; the stand-in's form grants consent. */
    public static void b(Activity activity, c_2.a_2 onDismissed) {
        information.obtained = true;
        onDismissed.a(null);
    }
}
