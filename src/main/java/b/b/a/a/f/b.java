/*
 * Every method has an empty default body, so a provider overrides only the events it needs and the
 * rest do nothing. b.b.a.a.f.a_2 calls these with the arguments it received, and ServiceLoader
 * needs a public no-argument constructor on the provider class to create it.
 */
package b.b.a.a.f;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * A service that a Cocos game declares under META-INF/services. The wrapper a_2 hands it each
 * call of its own, by the same name; a service overrides those it needs.
 */
public interface b {
    default void a(Activity activity) {
    }

    default void a(Cocos2dxGLSurfaceView glSurfaceView, Activity activity) {
    }

    default void d() {
    }

    default void e() {
    }

    default void f() {
    }

    default void g() {
    }

    default void h() {
    }

    default void i() {
    }

    default void j() {
    }

    default void a(Intent intent) {
    }

    default void a(Bundle savedInstanceState) {
    }

    default void b(Bundle outState) {
    }

    default void a(Configuration newConfig) {
    }

    default void a(int requestCode, int resultCode, Intent data) {
    }
}
