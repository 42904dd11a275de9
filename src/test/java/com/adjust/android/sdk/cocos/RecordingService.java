/*
 * A test provider of b that appends a tag, then the call's arguments, to one flat static list, so
 * a test can compare the whole sequence with a single array. The list is shared by every instance
 * and is never cleared here, so a test clears it before driving an activity.
 */
package com.adjust.android.sdk.cocos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A game's service, declared for the tests alone: records each call the wrapper hands on. */
public class RecordingService implements b.b.a.a.f.b {
    static final List<Object> calls = new ArrayList<>();

    private static void record(Object... call) {
        calls.addAll(Arrays.asList(call));
    }

    @Override public void a(Activity activity) { record("init", activity); }
    @Override public void a(Cocos2dxGLSurfaceView view, Activity activity) { record("view", view, activity); }
    /**
     * Each tag names the activity event that the test drives to reach a letter method;
     * onBackPressed, for one, reaches d.
     */
    @Override public void d() { record("back"); }
    @Override public void e() { record("destroy"); }
    @Override public void f() { record("pause"); }
    @Override public void g() { record("restart"); }
    @Override public void h() { record("resume"); }
    @Override public void i() { record("start"); }
    @Override public void j() { record("stop"); }
    @Override public void a(Intent intent) { record("newIntent", intent); }
    @Override public void a(Bundle state) { record("restore", state); }
    @Override public void b(Bundle state) { record("save", state); }
    /**
     * Only the orientation is kept, so the test compares a plain int rather than a Configuration.
     */
    @Override public void a(Configuration config) { record("configuration", config.orientation); }
    @Override public void a(int requestCode, int resultCode, Intent data) { record("result", requestCode, resultCode, data); }
}
