/*
 * Stand-in for Unity's UnityPlayer (the game engine is not here). UnitySendMessage delivers a
 * message to a method of a GameObject in the C# game; this stand-in only reports each message it
 * is given, in the log under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
