// Stand-in for React Native's ViewManager: the module registers none, so the type is only named.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
