package M1;

import android.app.Activity;

/**
 * Stand-in for the consent service's consent information: there is no consent server; a request
 * succeeds unless a test's own call to failNextRequest makes the next one fail.
 */
public class c_2 {
    private static e_2 nextFailure;

    boolean obtained;

    /** Consent has been obtained. */
    public boolean a() {
        return obtained;
    }

    /** Requests the consent status. */
    public void b(Activity activity, d_2 parameters, b_2 onUpdated, a_2 onFailure) {
        e_2 failure = nextFailure;
        nextFailure = null;
        if (failure != null) {
            onFailure.a(failure);
        } else {
            onUpdated.a();
        }
    }

    /** Resets the consent. */
    public void c() {
        obtained = false;
    }

    /** For tests: the next request fails with this code and message. */
    public static void failNextRequest(int code, String message) {
        nextFailure = new e_2(code, message);
    }

    public interface a_2 {
        void a(e_2 error);
    }

    public interface b_2 {
        void a();
    }
}
