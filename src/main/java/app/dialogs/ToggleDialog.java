/*
 * Shows a checkbox that mirrors and changes an on/off state held by the hosting activity through
 * BBListener. The box starts from isToggleEnabled, and each user click writes the new state back
 * with setToggleEnabled. The dialog stays open after a change.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import app.core.BBListener;
import app.core.LayoutIds;
import app.core.ViewIds;

public class ToggleDialog extends Dialog {
    private final Activity activity;

    private BBListener listener;

    public ToggleDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    private void onCheckChanged(CheckBox checkBox,View v) {
        listener.setToggleEnabled(checkBox.isChecked());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(LayoutIds.toggleDialog);

        //Check to make sure activity implements required interface
        try {
            listener= (BBListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement BBListener)");
        }

        //Setup Listeners
        CheckBox checkBox = findViewById(ViewIds.toggleCheckBox);
        checkBox.setChecked(listener.isToggleEnabled());
        // An OnClickListener is used, so the setChecked call above fires no callback. By the time
        // onClick runs the box has already toggled, so isChecked gives the new state.
        checkBox.setOnClickListener((v)->onCheckChanged(checkBox,v));
    }
}
