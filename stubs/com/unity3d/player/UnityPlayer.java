/*
 * Plain stand-in for the Unity engine's player view, which is not rebuilt here. Each member only
 * records and logs that it was reached, so a run can see it.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public final List<String> reached = new ArrayList<>();

    /**
     * The lifecycle listener is ignored, so nothing is ever reported to it; Unity's player calls
     * it when it unloads or quits.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
    }

    public boolean injectEvent(InputEvent event) {
        reach("injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
        reach("configurationChanged");
    }

    public void newIntent(Intent intent) {
        reach("newIntent");
    }

    public void windowFocusChanged(boolean hasFocus) {
        reach("windowFocusChanged " + hasFocus);
    }

    public void pause() {
        reach("pause");
    }

    public void resume() {
        reach("resume");
    }

    public void lowMemory() {
        reach("lowMemory");
    }

    public void destroy() {
        reach("destroy");
    }

    private void reach(String call) {
        reached.add(call);
        Log.d("UnityPlayer", call);
    }
}
