/*
 * Robolectric tests of the Cocos host AppActivity. They cover its GL view and static app
 * reference, and a connectivity receiver that only the task root registers and that destroy drops.
 * They also cover the clipboard, vibrator and network-state statics, and the wrapper handing each
 * activity event to the declared services in order.
 */
package com.adjust.android.sdk.cocos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        // Statics outlive a test, so each test starts with the network flag true, netState at -1
        // and no app instance.
        ReflectionHelpers.setStaticField(AppActivity.class, "isNetworkEnable", true);
        AppActivity.netState = -1;
        AppActivity.app = null;
    }

    /**
     * Counts only the host's receivers among all those registered on the application, so 1 means
     * one live registration.
     */
    private long receivers() {
        return shadowOf(application).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof AppActivity.NetworkStateBroadcastReceiver).count();
    }

    @Test
    public void startShowsGlViewAndRegistersReceiverUntilDestroy() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        // setup runs create through resume, and by then app points at this instance.
        assertSame(activity, AppActivity.app);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's onCreate made the GL view the content's first child.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(1, receivers());

        controller.pause().stop().destroy();
        assertEquals(0, receivers());
    }

    @Test
    public void instanceThatIsNotTaskRootRegistersNoReceiver() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup, so onCreate already sees an instance that is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.setup();
        assertEquals(0, receivers());
        controller.pause().stop().destroy();
    }

    @Test
    public void javaCopyPutsTextOnClipboard() {
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.JavaCopy("invite-code");

        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void networkStateFollowsConnectivityBroadcasts() {
        // Before any activity exists, the check reports no network, even with the flag reset to
        // true.
        assertFalse(AppActivity.isNetworkAvailable());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Robolectric's default active network gives state 1, and the static netState matches it.
        assertEquals(1, AppActivity.getNetWorkState());
        assertEquals(1, AppActivity.netState);

        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        // With no networks and no active info, the next broadcast sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, AppActivity.getNetWorkState());
        assertEquals(3, AppActivity.netState);
        // A fresh inner receiver logs "no network" when there is no active network.
        activity.new NetworkStateBroadcastReceiver().logActiveNetworkType(activity);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("no network")));
    }

    @Test
    public void vibrateRunsForTheGivenMilliseconds() {
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.vibrate(200);

        // The shadow vibrator records the length of the last vibration.
        assertEquals(200, shadowOf((Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void wrapperHandsEachCallOnToTheDeclaredServices() {
        // A full first lifecycle runs before the list is cleared, so what follows holds only the
        // second instance's calls.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        RecordingService.calls.clear();
        Bundle state = new Bundle();
        Intent intent = new Intent("open");
        Intent data = new Intent("picked");
        Bundle out = new Bundle();
        Configuration landscape = new Configuration(application.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // setup with a Bundle passes it to create and to onRestoreInstanceState, which is why
        // "restore" carries state.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup(state);
        AppActivity activity = controller.get();
        Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        controller.newIntent(intent).pause().saveInstanceState(out).stop().restart().configurationChange(landscape);
        activity.onActivityResult(7, 1, data);
        activity.onBackPressed();
        controller.destroy();

        // "view", with the GL view and the activity, comes before "init". After "restart" only
        // "start" follows, because the chain ends at the configuration change without a resume.
        assertArrayEquals(new Object[] {"view", view, activity, "init", activity, "start", "restore", state,
                        "resume", "newIntent", intent, "pause", "save", out, "stop", "restart", "start",
                        "configuration", Configuration.ORIENTATION_LANDSCAPE, "result", 7, 1, data, "back", "destroy"},
                RecordingService.calls.toArray());
    }
}
