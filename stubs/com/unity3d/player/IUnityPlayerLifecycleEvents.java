/*
 * Plain stand-in for the Unity engine's lifecycle callbacks, which are not rebuilt here.
 */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
