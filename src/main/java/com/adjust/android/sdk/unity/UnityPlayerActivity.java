/*
 * Hosts a UnityPlayer as the full-screen content view and relays lifecycle calls, focus, memory
 * pressure, configuration changes, new intents and input events to it. onCreate rewrites the
 * "unity" intent extra through updateUnityCommandLineArguments, builds the player, then hands this
 * activity and a logging init callback to a_2.a(). onResume also calls a_2.a().e(this) on every
 * resume. Every forwarding method uses mUnityPlayer, which is assigned only in onCreate.
 */
package com.adjust.android.sdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import b.b.a.a.a_2;

import com.adjust.android.sdk.callback.AdjustInitCallback;
import com.adjust.android.sdk.model.AdjustInitFailedResult;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Null until onCreate runs.
     */
    public UnityPlayer mUnityPlayer;
    private static final String TAG = UnityPlayerActivity.class.getSimpleName();


    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events bypass normal dispatch; the others take the usual path,
        // which can end in onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must come before any content is set, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The extra is written back before the player is constructed, so the intent already
        // carries the rewritten value at that point.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity is both the context and the lifecycle-events listener, which is how
        // onUnityPlayerUnloaded and onUnityPlayerQuitted reach it.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        a_2.a().a(this, new AdjustInitCallback() {
            @Override
            public void initSuccess() {
                Log.d(TAG, "init success");
            }

            @Override
            public void failure(AdjustInitFailedResult result) {
                Log.d(TAG, "init failure:" + result.message);

            }

            @Override
            public void onStuffTurnChanged(boolean isOn) {
                Log.d(TAG, "init turn:" + isOn);

            }
        });
    }

    // Quit Unity
    @Override
    public void onDestroy ()
    {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    public void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    public void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        a_2.a().e(this);
    }

    // Low Memory Unity
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory; other trim levels go to super
        // only.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Move the task to the back when Unity is unloaded.
    @Override
    public void onUnityPlayerUnloaded() {
        // Passing true moves the whole task back even when this activity is not its root.
        this.moveTaskToBack(true);
    }

    // Callback before Unity player process is killed
    @Override
    public void onUnityPlayerQuitted() {
        // Ends this process at once, so no lifecycle callback runs after it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    /**
     * These handlers return the player's result, so an event the player consumes is not handled
     * further by the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }

    @Override
    public void onNewIntent(Intent intent) {
        // Keep the latest intent so getIntent() returns it, then pass it to Unity.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }


    /**
     * Returns its input unchanged, so the value written back in onCreate equals what was read,
     * null included when the extra is absent.
     */
    public String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
