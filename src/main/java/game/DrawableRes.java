/*
 * Exposes to the game package the ids of the six bubble images, bubble0 to bubble5, and of the
 * notification icon.
 */
package game;

import com.brivotro.bubblebreaker.R;

public final class DrawableRes {
    public static final int bubble0 = R.drawable.bubble0;
    public static final int bubble1 = R.drawable.bubble1;
    public static final int bubble2 = R.drawable.bubble2;
    public static final int bubble3 = R.drawable.bubble3;
    public static final int bubble4 = R.drawable.bubble4;
    public static final int bubble5 = R.drawable.bubble5;
    public static final int notificationIcon = R.drawable.notification_icon;
}
