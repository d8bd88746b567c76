/*
 * Exposes the sound resource ids to the game package. The tests show that start plays on the first
 * tap when sound is on.
 */
package game;

import com.brivotro.bubblebreaker.R;

public final class RawRes {
    public static final int pop = R.raw.pop;
    public static final int match = R.raw.match;
    public static final int shuffle = R.raw.shuffle;
    public static final int start = R.raw.start;
    public static final int levelComplete = R.raw.level_complete;
}
