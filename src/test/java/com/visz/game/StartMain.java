/*
 * Runs the game for watching rather than checking it. MainActivity starts from its launcher intent
 * and the looper runs for 3 s. If the activity has started another one, that intent is built as
 * GameSplashActivity, and then 20 more seconds run. Nothing is asserted, and unlike Game.start,
 * static state and switches stay as they are.
 */
package com.visz.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvario.ad.sdk.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the game under Robolectric: mvn -q test -Dtest=StartMain -Dhn.custom.data=switches.json
 * -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Game.launchIntent()).setup().get();
        Game.idle(3000);
        Intent splash = shadowOf(activity).getNextStartedActivity();
        if (splash != null) {
            Robolectric.buildActivity(GameSplashActivity.class, splash).setup();
        }
        Game.idle(20000);
    }
}
