/*
 * Holds the ids of views inside the about, debug menu, options and toggle dialogs, so dialog code
 * can find its links, buttons and checkbox.
 */
package app.core;

import com.brivotro.bubblebreaker.R;

public final class ViewIds {
    public static final int versionText = R.id.versionText;
    public static final int firstLinkText = R.id.firstLinkText;
    public static final int secondLinkIcon = R.id.secondLinkIcon;
    public static final int thirdLinkIcon = R.id.thirdLinkIcon;
    public static final int closeIcon = R.id.closeIcon;
    /**
     * In the debug menu this opens the dialog that holds toggleCheckBox, as BBMainActivityTest
     * shows.
     */
    public static final int toggleButton = R.id.toggleButton;
    /**
     * Opens the options dialog, whose third button sets level 2.
     */
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int aboutButton = R.id.aboutButton;
    public static final int loadAdButton = R.id.loadAdButton;
    public static final int interstitialButton = R.id.interstitialButton;
    public static final int testEventButton = R.id.testEventButton;
    /**
     * Clicking it throws a RuntimeException with the message Test Crash.
     */
    public static final int crashButton = R.id.crashButton;
    public static final int notificationTestButton = R.id.notificationTestButton;
    public static final int optionOneButton = R.id.optionOneButton;
    public static final int optionTwoButton = R.id.optionTwoButton;
    public static final int optionThreeButton = R.id.optionThreeButton;
    public static final int toggleCheckBox = R.id.toggleCheckBox;
}
