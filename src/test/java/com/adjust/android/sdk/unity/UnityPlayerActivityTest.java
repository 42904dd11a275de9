/*
 * Robolectric tests of the Unity host UnityPlayerActivity, checking through the stub's reached
 * list which activity events the host passes on to its UnityPlayer.
 */
package com.adjust.android.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own activity, already set
     * up with an intent that carries the "unity" extra.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(
            UnityPlayerActivity.class, new Intent().putExtra("unity", "-force-gles")).setup();
    private final UnityPlayerActivity activity = controller.get();

    @Test
    public void startShowsPlayerAndKeepsUnityExtra() {
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));

        controller.pause().stop().destroy();
        // containsAll rather than an exact list, since the stub may record other calls too.
        assertTrue(activity.mUnityPlayer.reached.containsAll(List.of("resume", "pause", "destroy")));
    }

    @Test
    public void actionMultipleKeyEventReachesPlayer() {
        // The arguments are down time, event time, action, key code and repeat count.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2));

        // The stub records "injectEvent " plus the event's toString, which names the action.
        assertTrue(activity.mUnityPlayer.reached.stream().anyMatch(call -> call.contains("ACTION_MULTIPLE")));
    }

    @Test
    public void trimMemoryReachesPlayerOnlyAtCriticalRunningLevel() {
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // RUNNING_LOW is below the critical level, so it must not reach the player.
        assertEquals(0, Collections.frequency(activity.mUnityPlayer.reached, "lowMemory"));

        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, Collections.frequency(activity.mUnityPlayer.reached, "lowMemory"));
    }

    @Test
    public void newIntentBecomesActivityIntent() {
        Intent intent = new Intent("deep-link");

        controller.newIntent(intent);

        // After onNewIntent, getIntent returns the new intent rather than the launch intent with
        // the extra.
        assertSame(intent, activity.getIntent());
        assertTrue(activity.mUnityPlayer.reached.contains("newIntent"));
    }
}
