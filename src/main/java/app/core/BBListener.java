/*
 * Connects the board and the dialogs to their hosting activity: score text, undo enabling, the
 * level and per-level high scores, the sound toggle, the about-dialog links, ads and event
 * logging.
 */
package app.core;

/**
 * Implemented by the activity that hosts BBView and the dialogs; they cast their Context to it.
 */
public interface BBListener {
    void setMovesText(int score);

    /**
     * BBMainActivity uses this to turn the undo button on or off.
     */
    void setHintEnabled(boolean enabled);

    int getLevel();

    int getHighScore(int level);

    void setHighScore(int level, int score);

    void selectOption(int option);

    void setToggleEnabled(boolean enabled);

    boolean isToggleEnabled();

    void openFirstLink();

    void openSecondLink();

    void openThirdLink();

    void onAboutCloseClicked();

    void loadAd();

    void showInterstitial();

    void logEvent(String category, String action);
}
