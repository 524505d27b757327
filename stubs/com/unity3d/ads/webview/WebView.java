// Stand-in for the Unity Ads SDK's web view, written for this game from its calls (see
// ../UnityAds.java). The stand-in shows no web content, so there is nothing to debug.
package com.unity3d.ads.webview;

public class WebView {
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
    }
}
