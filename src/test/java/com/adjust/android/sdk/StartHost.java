/*
 * Runs one host through its whole lifecycle under Robolectric so that its log can be read on the
 * console; it asserts nothing.
 */
package com.adjust.android.sdk;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.adjust.android.sdk.cocos.AppActivity;
import com.adjust.android.sdk.unity.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts one host activity under Robolectric, its host here, through create, start, resume,
 * pause, stop and destroy, printing android.util.Log: mvn -q test -Dtest=StartHost -Dhost=cocos
 * (or unity). Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    @Test
    public void run() {
        // Sends every ShadowLog line to stdout as it is written.
        ShadowLog.stream = System.out;
        // Android keeps the last connectivity broadcast sticky, so a receiver gets it on register.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Any value but "unity", including no property at all, picks the Cocos AppActivity.
        Class<? extends android.app.Activity> host =
                "unity".equals(System.getProperty("host")) ? UnityPlayerActivity.class : AppActivity.class;
        // Every step runs on one instance, in order, so the log covers the host from create to
        // destroy.
        Robolectric.buildActivity(host).create().start().resume().pause().stop().destroy();
    }
}
