/*
 * Each load attempt in b.b.a.a.a_2 ends in exactly one call: initSuccess or failure.
 */
package com.adjust.android.sdk.callback;

import com.adjust.android.sdk.model.AdjustInitFailedResult;

/**
 * Tells the host how the SDK's init ended.
 */
public interface AdjustInitCallback {
    void initSuccess();

    void failure(AdjustInitFailedResult result);

    void onStuffTurnChanged(boolean isOn);
}
