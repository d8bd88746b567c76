/*
 * Shows an about dialog whose buttons report to the hosting activity, which must implement
 * BBListener. onCreate sets up an untitled, transparent window and inflates the layout. It then
 * casts the activity to BBListener and only after that calls setupViews, so every click handler
 * can rely on listener being set. Each of the four clicks calls one listener method and then
 * dismisses the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.core.BBListener;
import app.core.LayoutIds;
import app.core.StringIds;
import app.core.ViewIds;

public class AboutDialog extends Dialog {
    private final Activity activity;

    private BBListener listener;

    public AboutDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    private void setupViews() {
        TextView versionView = findViewById(ViewIds.versionText);
        // The header joins the app name string and a fixed version literal through the "%s v%s"
        // pattern, giving the name, a space, "v" and the version.
        versionView.setText(String.format("%s v%s",activity.getString(StringIds.appName),"1.0.10"));

        findViewById(ViewIds.firstLinkText).setOnClickListener(this::onFirstLinkClick);
        findViewById(ViewIds.secondLinkIcon).setOnClickListener(this::onSecondLinkClick);
        findViewById(ViewIds.thirdLinkIcon).setOnClickListener(this::onThirdLinkClick);
        findViewById(ViewIds.closeIcon).setOnClickListener(this::onCloseClick);
    }

    private void onFirstLinkClick(View v) {
        listener.openFirstLink();
        this.dismiss();
    }

    private void onSecondLinkClick(View v) {
        listener.openSecondLink();
        this.dismiss();
    }

    private void onThirdLinkClick(View v) {
        listener.openThirdLink();
        this.dismiss();
    }

    private void onCloseClick(View v) {
        listener.onAboutCloseClicked();
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView, since a window feature can't be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(LayoutIds.aboutDialog);

        //Check to make sure activity implements required interface
        try {
            listener= (BBListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement BBListener)");
        }

        setupViews();
    }
}
