/*
 * A process-wide singleton loads the config through ConfigBean.load and reports the result to the
 * callback it is given. It keeps that callback and a success flag, so that e(), run on resume,
 * repeats the load with the same callback until a load succeeds; after a success, or before any
 * init, e() does nothing.
 */
package b.b.a.a;

import android.app.Activity;

import com.adjust.android.sdk.callback.AdjustInitCallback;
import com.adjust.android.sdk.model.AdjustInitFailedResult;
import com.adjust.android.sdk.model.ConfigBean;

import java.io.IOException;

/**
 * SDK entry. Init loads assets/config.json; until a load succeeds, every resume tries again with
 * the last callback.
 */
public class a_2 {
    private static final a_2 a = new a_2();
    private boolean b;
    private AdjustInitCallback c;

    public static a_2 a() {
        return a;
    }

    public void a(Activity activity, AdjustInitCallback callback) {
        c = callback;
        // Used when ConfigBean.load returns null without throwing; an IOException replaces it with
        // the read error.
        String message = "config.json is empty";
        try {
            b = ConfigBean.load(activity) != null;
        } catch (IOException e) {
            b = false;
            message = "config.json can't be read: " + e;
        }
        if (b) {
            callback.initSuccess();
        } else {
            AdjustInitFailedResult result = new AdjustInitFailedResult();
            result.message = message;
            callback.failure(result);
        }
    }

    public void e(Activity activity) {
        if (!b && c != null) {
            a(activity, c);
        }
    }
}
