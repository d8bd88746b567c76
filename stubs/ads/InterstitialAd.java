package ads;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for an interstitial-ad service, which the code does not name: load makes it ready, and
 * show, when ready, shows a plain placeholder dialog once.
 */
public class InterstitialAd {
    private boolean ready;

    public void load() {
        ready = true;
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            new AlertDialog.Builder(activity).setMessage("Ad placeholder").show();
        }
    }
}
