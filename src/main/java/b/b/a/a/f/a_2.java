/*
 * A process-wide singleton forwards activity events to every provider of b that ServiceLoader
 * finds. a(Activity) must run first: it fills the list and then calls each service's own init, so
 * calls made before it reach no one. Each other method wraps its arguments in a lambda and passes
 * it to k, which calls the method of the same name on each service in turn, in load order.
 */
package b.b.a.a.f;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Consumer;

/**
 * Lifecycle wrapper for Cocos games. Init finds the services the game declares; every other call
 * is handed on to each of them, in order.
 */
public class a_2 {
    private static final a_2 a = new a_2();
    private final List<b> c = new ArrayList<>();

    public static a_2 b() {
        return a;
    }

    public void a(Activity activity) {
        // Cleared first so that a second init does not hold every service twice.
        c.clear();
        for (b service : ServiceLoader.load(b.class, b.class.getClassLoader())) {
            c.add(service);
        }
        k(service -> service.a(activity));
    }

    public void a(Cocos2dxGLSurfaceView glSurfaceView, Activity activity) {
        k(service -> service.a(glSurfaceView, activity));
    }

    public void d() {
        k(service -> service.d());
    }

    public void e() {
        k(service -> service.e());
    }

    public void f() {
        k(service -> service.f());
    }

    public void g() {
        k(service -> service.g());
    }

    public void h() {
        k(service -> service.h());
    }

    public void i() {
        k(service -> service.i());
    }

    public void j() {
        k(service -> service.j());
    }

    public void a(Intent intent) {
        k(service -> service.a(intent));
    }

    public void a(Bundle savedInstanceState) {
        k(service -> service.a(savedInstanceState));
    }

    public void b(Bundle outState) {
        k(service -> service.b(outState));
    }

    public void a(Configuration newConfig) {
        k(service -> service.a(newConfig));
    }

    public void a(int requestCode, int resultCode, Intent data) {
        k(service -> service.a(requestCode, resultCode, data));
    }

    private void k(Consumer<b> call) {
        for (b service : c) {
            // A service that throws ends the loop, so the services after it miss that call.
            call.accept(service);
        }
    }
}
