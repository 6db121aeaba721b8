/*
 * Sets up the game screen as a centered text view and wires the activity lifecycle into the ad
 * layer. onCreate stores the instance in a static field and starts the ads. Pause and resume are
 * forwarded, and the back key goes to the ad manager's exit flow instead of the default finish.
 */
package com.visz.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evvario.ad.sdk.AdManager;
import com.game.ad.AdInterface;

/**
 * The game's activity: a plain game view, with the ads started from onCreate.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate, so it points at the most recently created instance.
     */
    public static MainActivity mMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivity = this;
        TextView gameView = new TextView(this);
        gameView.setText("tlcjh");
        gameView.setGravity(Gravity.CENTER);
        setContentView(gameView);
        AdInterface.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdInterface.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdInterface.onResume();
    }

    /** The reward video's result for the game. */
    public void onRVComplete(boolean isRewarded) {
        // The tests read this log line to check each reward outcome, so its text must stay as it
        // is.
        Log.i(TAG, "onRVComplete isRewarded: " + isRewarded);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the key stops the default finish; the tests show the ad manager's quit
            // dialog then decides whether the game ends.
            AdManager.exitGame(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
