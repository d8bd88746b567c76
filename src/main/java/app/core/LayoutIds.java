/*
 * Collects the generated layout ids of the about, debug menu, options and toggle dialogs as plain
 * int constants.
 */
package app.core;

import com.brivotro.bubblebreaker.R;

public final class LayoutIds {
    public static final int aboutDialog = R.layout.about_dialog;
    public static final int debugMenuDialog = R.layout.debug_menu_dialog;
    public static final int optionsDialog = R.layout.options_dialog;
    public static final int toggleDialog = R.layout.toggle_dialog;
}
