/*
 * Hosts a Cocos2d-x game and exposes static helpers for clipboard copy, network state and
 * vibration, all of which reach the activity through the static app field set in onCreate. A
 * receiver registered in onCreate listens for Wi-Fi state and connectivity actions and recomputes
 * the cached isNetworkEnable flag on each broadcast; getNetWorkState then maps that flag to 1 or
 * 3. Most lifecycle callbacks, plus new intents, activity results, saved state, configuration
 * changes and back presses, are forwarded to a_2.b(). JavaCopy and vibrate dereference app without
 * a check, so they need onCreate to have run first.
 */
package com.adjust.android.sdk.cocos;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import b.b.a.a.f.a_2;

import com.adjust.android.sdk.callback.AdjustInitCallback;
import com.adjust.android.sdk.model.AdjustInitFailedResult;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Starts true, so getNetWorkState reports 1 until the receiver's first broadcast rewrites it.
     */
    private static boolean isNetworkEnable = true;
    private static String TAG = "AppActivity__";

    /**
     * Static so onDestroy can unregister what onCreate registered; it stays null when onCreate
     * returned early because the activity was not task root.
     */
    private static NetworkStateBroadcastReceiver broadcastReceiver;

    /**
     * Inner, not static, so it needs an AppActivity instance; onCreate creates it with the filter
     * that admits both actions it handles.
     */
    public class NetworkStateBroadcastReceiver extends BroadcastReceiver {
        /**
         * wifi status changed
         */
        public void onWifiStateChanged(Context context, Intent intent) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            int level = Math.abs(info.getRssi());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                this.onWifiStateChanged(context, intent);
            }
            // Runs for every broadcast, so a plain connectivity change also refreshes the flag;
            // the static isNetworkAvailable returns false while app is null.
            isNetworkEnable = isNetworkAvailable();
            Log.v(TAG, " network changed "+isNetworkEnable);
        }

        public void logActiveNetworkType(Context context) {
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                final int type = activeNetInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        Log.e("", "TYPE_WIFI");
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        Log.e("", "TYPE_MOBILE");
                        break;
                    default:
                        break;
                }
            } else {
                Log.e("", "no network");
            }
        }
    }


    /**
     * Holds the last value getNetWorkState returned, and stays -1 until that method is first
     * called.
     */
    public static int netState = -1;


    /**
     * Assigned at the top of onCreate, even for instances that are not task root, so the static
     * helpers act on the most recently created activity.
     */
    public static AppActivity app;

    //复制
    public static void JavaCopy(final String str) {
        Log.v(TAG," cocos called JavaCopy");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                // "kk" is the clip label shown to the system; str is the copied text.
                ClipData mClipData = ClipData.newPlainText("kk", str);
                Log.d("JavaCopy", "JavaCopy str=" + str);
                cm.setPrimaryClip(mClipData);
            }
        });
    }

    //网络
    public static int getNetWorkState() {
        Log.v(TAG," cocos called getNetWorkState");
        if (isNetworkEnable){
            netState = 1;
        }else{
            netState = 3;
        }
        return netState;
    }

    /**
     * Queries the system at call time instead of reading the cache.
     */
    public static boolean isNetworkAvailable(){
        Log.v(TAG," cocos called isNetworkAvailable");
        return app != null && app.isNetworkAvailable(app);
    }


    /**
     * times is widened to long and passed to Vibrator.vibrate(long) as milliseconds, so
     * vibrate(200) gives one 200 ms pulse, not 200 pulses.
     */
    public static void vibrate(final int times) {
        Log.v(TAG," cocos called vibrate");
        Log.d("vibrate", "playShake1 times1=" + times);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(times);
    }



    /**
     * Returns true if any non-VPN network is connected.
     */
    private boolean isNetworkAvailable(Context context) {
        // A null ConnectivityManager, a null info array or no matching network all give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the loop returns at the first network whose info is non-null, not
                // TYPE_VPN and CONNECTED.
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && (networkInfo.getType() != ConnectivityManager.TYPE_VPN  &&
                            networkInfo.getState().equals(NetworkInfo.State.CONNECTED))) {
                        return true;
                    }
                }
            } else {
                // Before API 21 any connected entry counts, VPN included.
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                if (networkInfo == null) {
                    return false;
                } else {
                    for (NetworkInfo info : networkInfo) {
                        // 判断当前网络状态是否为连接状态
                        if (info.isConnected()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app = this;
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        // All three callback bodies are empty, so success, failure and the on/off change are
        // ignored here.
        AdjustInitCallback callback = new AdjustInitCallback() {
            @Override
            public void initSuccess() {

            }

            @Override
            public void failure(AdjustInitFailedResult result) {

            }

            @Override
            public void onStuffTurnChanged(boolean isOn) {

            }
        };
        b.b.a.a.a_2.a().a(this,callback);
        a_2.b().a(this);

        broadcastReceiver = new NetworkStateBroadcastReceiver();
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, filter);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB565 surface with no alpha channel, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        a_2.b().a(glSurfaceView,this);
        return glSurfaceView;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }
        // Guards the case where no task-root instance ever reached registration.
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        a_2.b().e();
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        a_2.b().a(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        a_2.b().f();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        a_2.b().g();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Forwarded before super here, as in onSaveInstanceState, onStart, onConfigurationChanged
        // and onBackPressed; the other callbacks forward after super.
        a_2.b().a(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        a_2.b().h();

        // Runs on every resume, the same call UnityPlayerActivity makes in its onResume.
        b.b.a.a.a_2.a().e(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        a_2.b().b(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        a_2.b().i();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        a_2.b().j();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        a_2.b().a(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        a_2.b().d();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a_2.b().a(requestCode, resultCode, data);
    }
}
