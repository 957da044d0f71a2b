/*
 * An abstract broadcast receiver base with no members of its own, so each subclass must supply
 * onReceive.
 */
package com.dormelin.go2.stepcounter;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {

}
