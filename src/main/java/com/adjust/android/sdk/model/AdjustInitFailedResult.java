/*
 * Its message is the default empty-config text or the read error.
 */
package com.adjust.android.sdk.model;

/**
 * Why the SDK's init failed.
 */
public class AdjustInitFailedResult {
    public String message;
}
