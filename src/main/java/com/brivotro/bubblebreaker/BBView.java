/*
 * Runs a tap-to-pop bubble game inside a custom view that draws every frame into an offscreen
 * board bitmap, which onDraw copies to the screen only while mode is 2. onSizeChanged sizes the
 * board in pixels and starts a GameModel. The gesture detector's onDown drives play: the first tap
 * on a group of two or more highlights it and shows its score badge, and a second tap removes it,
 * adds the points and shifts the bubbles. When no moves remain, setMode(3) shows the status text
 * and either records a high score or schedules an interstitial. Sounds play only after initSounds
 * has loaded a sample and sound is on.
 */
package com.brivotro.bubblebreaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.core.BBListener;
import game.ColorRes;
import game.DrawableRes;
import game.GameModel;
import game.RawRes;
import app.core.StringIds;
import logging.AppLog;
import util.DeviceUtils;

public class BBView extends View {
    private BBListener listener;
    private FirebaseCrashlytics crashlytics;

    /**
     * setMode also handles 0 (intro text) and 1 (start text); a tap in any mode other than 2
     * starts a new game.
     */
    private int mode = 1; // 2 = playing, 3 = level completed
    /**
     * lastGain holds only the latest removal's points, which undoMove subtracts back.
     */
    private int score, lastGain;
    private int bubbleQty;
    private boolean soundsLoaded = false;
    private boolean soundOn = true;
    /**
     * Set true by a fresh selection so the next redraw highlights it, then cleared once the
     * highlight is drawn; while false, a tap on the highlighted group removes it.
     */
    private boolean hasSelection = false;

    /**
     * Board size in pixels; onSizeChanged only ever grows these, so the board never shrinks below
     * an earlier size.
     */
    private int countX, countY;
    private int offsetX, offsetY;

    private TextView statusView;
    private GameModel game;
    /**
     * Rebuilt by every redrawBoard and copied to the screen by onDraw.
     */
    private Bitmap boardBitmap;
    private Canvas boardCanvas;
    /**
     * Indexed by the colour values in game.cells, so it needs one slot per colour the model can
     * produce.
     */
    private Bitmap[] bubbleBitmaps;

    private AudioManager audioManager;
    private SoundPool soundPool;

    private int soundPop, soundMatch, soundShuffle, soundStart, soundLevelComplete;
    private float volume;

    private GestureDetector gestureDetector;

    private int cellSize;

    private final Paint bitmapPaint = new Paint();
    private final Paint scorePaint = new Paint();

    /**
     * computeCellSize must run before loadBubbleBitmaps because each sprite is rendered at
     * cellSize pixels.
     */
    public BBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCrashlytics();
        computeCellSize();
        loadBubbleBitmaps();
        initGestureDetector();

        try {
            // The hosting context must implement BBListener, or construction fails with
            // ClassCastException.
            listener = (BBListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getContext().toString()
                    + "must implement BBListener)");
        }
    }

    private boolean isTablet() {
        return DeviceUtils.isTablet(getContext());
    }

    /**
     * Called when the SoundPool has finished loading a sound.
     */
    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        // The flag flips on the first completion callback, whichever sample it reports.
        soundsLoaded = true;
    }

    private void showAd() {
        listener.showInterstitial();
    }

    /**
     * Load bubble sprite bitmap at index.
     */
    private void cacheBubbleBitmap(int index, Drawable bubble) {
        // Draw bubble's bitmap
        Bitmap bmp = Bitmap.createBitmap(cellSize, cellSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The drawable is stretched to fill the whole cell square.
        bubble.setBounds(0, 0, cellSize, cellSize);
        bubble.draw(canvas);

        // Store bitmap into the array
        bubbleBitmaps[index] = bmp;
    }

    private void logBoardSize(int width, int height, int countX, int countY) {
        // Called with the board's pixel size and the model's column and row counts, so the countX
        // and countY labels carry columns and rows.
        String message = String.format("width=%1$s | height=%2$s | countX=%3$s | countY=%4$s", width, height, countX, countY);
        crashlytics.log(message);
    }

    /**
     * Redraw entire board
     */
    private void redrawBoard() {
        // Column and row counts act as a "nothing selected" marker that drawScore checks for.
        int firstGroupX = game.columns;
        int firstGroupY = game.rows;

        bitmapPaint.setAntiAlias(true);
        scorePaint.setAntiAlias(true);
        // The colour is reset on every redraw because drawScore switches this paint to white for
        // its text.
        scorePaint.setColor(getResources().getColor(ColorRes.highlight));

        // Create bitmap for the board
        boardBitmap = Bitmap.createBitmap(countX, countY,
                Bitmap.Config.ARGB_8888);
        // A new transparent bitmap is allocated on each redraw, so removed bubbles leave no trace.
        boardCanvas = new Canvas(boardBitmap);
        if (boardBitmap != null) {
            boardCanvas.drawBitmap(boardBitmap, 0, 0, null);
        }

        // Columns are scanned outer and rows inner, so the first selected cell found is the
        // topmost one in the leftmost column.
        for (int col = 0; col < game.columns; col++) {
            for (int row = 0; row < game.rows; row++) {

                // Find the first selected group
                if (hasSelection && game.isSelected(col, row)) {
                    // Only a strictly smaller column replaces the marker, keeping that topmost
                    // cell of the leftmost column.
                    if (col < firstGroupX) {
                        firstGroupX = col;
                        firstGroupY = row;
                    }

                    // Highlight group
                    boardCanvas.drawRect(offsetX + col * cellSize,
                            offsetY + row * cellSize, offsetX + col * cellSize
                                    + cellSize, offsetY + row * cellSize
                                    + cellSize, scorePaint);
                }

                // Draw bubble's bitmap
                int color = game.cells[col][row];
                // -1 marks an empty cell left after removal and shifting.
                if (color != -1) {
                    boardCanvas.drawBitmap(bubbleBitmaps[color], offsetX + col
                            * cellSize, offsetY + row * cellSize, bitmapPaint);
                }
            }
        }

        // Draw score indicator, if a group is selected
        drawScore(firstGroupX, firstGroupY);
    }

    /**
     * Initialize array that holds bubble bitmaps.
     */
    private void allocateBubbleBitmaps(int length) {
        bubbleBitmaps = new Bitmap[length];
    }

    /**
     * Compute the size of the display cell.
     */
    private void computeCellSize() {
        // Base size in dp; at density 2.0 this gives 60 px, or round(30 * 2.2) = 66 px on a large
        // screen or tablet.
        int cellSize = 30;
        float density = getResources().getDisplayMetrics().density;

        // Enlarge cells on large screens and tablets
        if (isLargeScreen() || isTablet()) {
            density *= 1.1f;
        }
        // cellSize is in pixels
        this.cellSize = Math.round(cellSize * density);
    }

    /**
     * Initialize crashlytics
     */
    private void initCrashlytics() {
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    /**
     * Initialize gesture detector.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent event) {
                        // Get X and Y coords and convert to cell index
                        if (mode != 2) {
                            // The tap that leaves the start or completed screen only starts a
                            // game; it selects nothing.
                            startNewGame();
                            setMode(2);
                            return true;
                        }
                        int x = (int) Math.floor(event.getX());
                        int y = (int) Math.floor(event.getY());
                        // With offset 1 and cellSize 60, a tap at x=130 gives (130 - 1) / 60 =
                        // column 2.
                        int col = (x - offsetX) / cellSize;
                        int row = (y - offsetY) / cellSize;
                        // Taps past the last column or row are ignored.
                        if (col + 1 > game.columns) {
                            return true;
                        }
                        if (row + 1 > game.rows) {
                            return true;
                        }

                        // Select the group under the touch if it isn't selected yet
                        if (!game.isSelected(col, row)) {
                            // Clearing and redrawing first erases the old group's highlight before
                            // the new group is selected.
                            game.clearSelection();
                            redrawBoard();
                            invalidate();
                            game.selectGroup(col, row);
                            hasSelection = true;
                        }

                        if (game.selectedCount > 1) { // must be at least two of a kind
                            // True here only if the group was selected on this same tap, so this
                            // tap just highlights it.
                            if (hasSelection) {
                                if (soundsLoaded && soundOn) {
                                    soundPool.play(soundPop, volume, volume, 0, 0, 1f);
                                }
                                redrawBoard();
                                invalidate();
                                hasSelection = false;
                            } else {
                                if (soundsLoaded && soundOn) {
                                    soundPool.play(soundMatch, volume, volume, 0,
                                            0, 1f);
                                }

                                // Second tap on an already highlighted group: it is scored and
                                // removed.
                                lastGain = groupScore(game.selectedCount);
                                score += lastGain;

                                listener.setMovesText(score);
                                game.removeSelected();
                                game.shiftBubbles();
                                // Redrawn before clearSelection while hasSelection is false, so no
                                // highlight or badge appears.
                                redrawBoard();
                                game.clearSelection();
                                invalidate();

                                listener.setHintEnabled(true);
                                // Set so the next selection is treated as fresh.
                                hasSelection = true;
                            }
                        } else {
                            // A lone bubble cannot be popped, so its one-cell selection is undone.
                            game.selectedCount = 0;
                            game.selected[col][row] = false;
                        } // End if group size > 1

                        // Checked after every tap during play, so the level ends as soon as no
                        // group of two remains.
                        if (!game.hasMoves()) {
                            setMode(3);
                        }

                        return true;
                    }

                });
    }

    /**
     * Show ad after a delay.
     */
    private void scheduleAd() {
        // 2000 ms, posted to the main looper.
        final long delay = 2 * 1000; //secs * 1000
        final Handler handler = new Handler(Looper.getMainLooper());

        // Show the interstitial ad after a short delay
        handler.postDelayed(this::showAd, delay);
    }

    /**
     * Compute selected group score.
     * <pre>
     * f(x) = x(x - 1)
     * f(x): group score
     * x: group size
     * </pre>
     */
    private int groupScore(int groupSize) {
        // Groups of 0 or 1 score nothing; 2 gives 2, 5 gives 5 * 4 = 20.
        if (groupSize <= 1) {
            return 0;
        } else {
            return groupSize * (groupSize - 1);
        }
    }

    /**
     * Draw score indicator.
     */
    private void drawScore(int col, int row) {
        // Skips drawing when redrawBoard found no selected cell and left the marker values.
        if (hasSelection && col != game.columns && row != game.rows) {
            // The badge is centred on the cell's top-left corner, so a cell at column or row 0 is
            // moved one step in to keep the circle inside the board.
            if (col == 0) {
                col++;
            }
            if (row == 0) {
                row++;
            }
            // With offset 1, cellSize 60 and the cell at (0, 3), col becomes 1, giving x = 61 and
            // y = 181.
            int x = offsetX + col * cellSize;
            int y = offsetY + row * cellSize;

            // Draw circle behind the score
            boardCanvas.drawCircle(x, y, cellSize / 2f, scorePaint);

            // Draw score text
            float textRatio = 0.4f; // font 40% of cellSize
            // The circle above is drawn in the highlight colour before the paint turns white for
            // the text.
            scorePaint.setColor(Color.WHITE);
            scorePaint.setTextSize(cellSize * textRatio);
            String text = Integer.toString(groupScore(game.selectedCount));
            float textLength = scorePaint.measureText(text);
            float textHeight = scorePaint.getTextSize();

            // Text is centred horizontally by half its width; adding half the text size to the
            // baseline places it roughly in the middle vertically.
            boardCanvas.drawText(text, x - textLength / 2, y + textHeight / 2,
                    scorePaint);
        }
    }

    private void loadBubbleBitmaps() {
        setFocusable(true);
        // Six slots, filled in order from bubble0 to bubble5 as colours 0 to 5.
        allocateBubbleBitmaps(6);

        // Create display space for each bubble
        int key = 0;

        Drawable bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble0);
        cacheBubbleBitmap(key++, bubble);

        bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble1);
        cacheBubbleBitmap(key++, bubble);

        bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble2);
        cacheBubbleBitmap(key++, bubble);

        bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble3);
        cacheBubbleBitmap(key++, bubble);

        bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble4);
        cacheBubbleBitmap(key++, bubble);

        bubble = ContextCompat.getDrawable(getContext(), DrawableRes.bubble5);
        cacheBubbleBitmap(key++, bubble);
    }

    /**
     * Check if device is a large screen.
     */
    private boolean isLargeScreen() {
        return DeviceUtils.isLargeScreen(getContext());
    }

    // === PUBLIC METHODS ===

    /**
     * Start new game.
     */
    public void startNewGame() {

        if (soundsLoaded && soundOn) {
            soundPool.play(soundStart, volume, volume, 0, 0, 1f);
        }

        score = 0;
        // A 1 px margin that every cell's drawing and tap-to-cell conversion adds.
        offsetX = 1;
        offsetY = 1;

        // The model receives the board size in pixels and cellSize rather than a cell count.
        game = new GameModel(countX, countY, bubbleQty, cellSize);
        redrawBoard();
    }

    /**
     * Initialize sounds.
     */
    public void initSounds() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Playback volume is the music stream's current level as a fraction, e.g. 7 of 15 gives
        // about 0.47.
        volume = actualVolume / maxVolume;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .build();

        // Releases a pool from an earlier call before replacing it.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(10)
                .build();

        // Registered before loading so no completion callback is missed.
        soundPool
                .setOnLoadCompleteListener(this::onSoundLoaded);
        soundPop = soundPool.load(getContext(), RawRes.pop, 0);
        soundMatch = soundPool.load(getContext(), RawRes.match, 0);
        soundShuffle = soundPool.load(getContext(), RawRes.shuffle, 0);
        soundStart = soundPool.load(getContext(), RawRes.start, 0);
        soundLevelComplete = soundPool.load(getContext(), RawRes.levelComplete, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the sound pool's native resources when the view leaves the window.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Undo move.
     */
    public void undoMove() {
        if (soundsLoaded && soundOn) {
            soundPool.play(soundShuffle, volume, volume, 0, 0, 1f);
        }

        // Only the latest removal's points are subtracted.
        score -= lastGain;
        listener.setMovesText(score);
        game.undo();
        redrawBoard();
        invalidate();
    }

    /**
     * Repaint bubbles to the area of the game board.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In every other mode the board stays blank and the status text is shown instead.
        if (2 == mode) {
            if (boardBitmap != null) {
                canvas.drawBitmap(boardBitmap, 0, 0, null);
            }
        }
    }

    /**
     * Change the size of the board.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth,
                                 int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Starts from the current board size; on the first call there is no bitmap yet, so both
        // are 0.
        countX = boardBitmap != null ? boardBitmap.getWidth() : 0;
        countY = boardBitmap != null ? boardBitmap.getHeight() : 0;

        // A new game starts only when the view outgrows the board: turning 1080x1920 into
        // 1920x1080 gives a 1920x1920 board.
        if (countX < width || countY < height) {
            if (countX < width) {
                countX = width;
            }
            if (countY < height) {
                countY = height;
            }
            startNewGame();
            AppLog.d("countX=%s | countY=%s", game.columns, game.rows);
            logBoardSize(countX, countY, game.columns, game.rows);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector sees every event, and its onDown handles the game action.
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    public void setBubbleQty(int qty) {
        bubbleQty = qty;
    }

    /**
     * Set the game mode; 2 is playing, 3 is level completed.
     */
    public void setMode(int mode) {
        // statusView must be set before this runs.
        int oldMode = this.mode;
        this.mode = mode;

        // Entering play hides the status text and resets the shown score to 0, then returns
        // without setting text.
        if (mode == 2 && oldMode != 2) {

            statusView.setVisibility(INVISIBLE);
            listener.setMovesText(0);
            invalidate();
            return;
        }

        Resources res = getResources();
        CharSequence str = "";
        if (mode == 0) {
            str = res.getText(StringIds.statusIntro);
        }
        if (mode == 1) {
            str = res.getText(StringIds.statusStart);
        }
        if (mode == 3) {
            listener.logEvent("Game", "Level-Completed");
            if (soundsLoaded && soundOn) {
                soundPool.play(soundLevelComplete, volume, volume, 0, 0, 1f);
            }
            str = res.getText(StringIds.levelCompleted);
            str += res.getString(StringIds.levelCompletedHint);

            // A new high score needs strictly more points than the stored one for the current
            // level.
            if (score > listener.getHighScore(listener.getLevel())) {
                Toast.makeText(
                        getContext(),
                        getContext().getString(StringIds.newHighScore),
                        Toast.LENGTH_LONG).show();

                listener.setHighScore(listener.getLevel(), score);
            } else {
                // The delayed interstitial is shown only when no new high score was reached.
                scheduleAd();
            }

            listener.setHintEnabled(false);
        }
        statusView.setText(str);
        statusView.setVisibility(VISIBLE);
    }

    public void setSoundOn(boolean isOn) {
        this.soundOn = isOn;
    }

    public void setStatusTextView(TextView statusView) {
        this.statusView = statusView;
    }

}
