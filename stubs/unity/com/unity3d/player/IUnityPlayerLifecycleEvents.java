// Stand-in for the Unity engine export's com.unity3d.player.IUnityPlayerLifecycleEvents (unity-classes.jar, in no
// registry; the engine is native): told when the player unloads or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
