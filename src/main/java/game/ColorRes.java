/*
 * Exposes the highlight colour resource id to the game package.
 */
package game;

import com.brivotro.bubblebreaker.R;

public final class ColorRes {
    public static final int highlight = R.color.highlight;
}
