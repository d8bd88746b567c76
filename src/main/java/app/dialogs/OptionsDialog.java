/*
 * Shows three option buttons and reports the chosen one to the hosting activity through
 * BBListener.selectOption, then closes. onCreate casts the activity before wiring the buttons, so
 * the handlers always find listener set.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.core.BBListener;
import app.core.LayoutIds;
import app.core.ViewIds;

public class OptionsDialog extends Dialog {
    private final Activity activity;

    private BBListener listener;

    public OptionsDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    private void onOptionOneClick(View v) {
        // The buttons map to indices in order: first to 0, second to 1, third to 2. The index is
        // passed before dismiss is called, so the activity sees the choice first.
        listener.selectOption(0);
        this.dismiss();
    }

    private void onOptionTwoClick(View v) {
        listener.selectOption(1);
        this.dismiss();
    }

    private void onOptionThreeClick(View v) {
        listener.selectOption(2);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(LayoutIds.optionsDialog);

        //Check to make sure activity implements required interface
        try {
            listener= (BBListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement BBListener)");
        }

        //Setup Listeners
        findViewById(ViewIds.optionOneButton).setOnClickListener(this::onOptionOneClick);
        findViewById(ViewIds.optionTwoButton).setOnClickListener(this::onOptionTwoClick);
        findViewById(ViewIds.optionThreeButton).setOnClickListener(this::onOptionThreeClick);
    }
}
