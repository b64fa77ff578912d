/*
 * Turns phone-call broadcasts into an app-wide "callReceived" broadcast: an outgoing-call action
 * sends it at once, and otherwise the call-state extra is read and only the ringing state sends
 * it.
 */
package com.ralvinor.selftapingapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            context.sendBroadcast(new Intent("callReceived"));
        }
        else {
            // If reading the extras throws, stateStr keeps this empty value, which matches none of
            // the three states below, so nothing is sent.
            String stateStr = "";
            try {
                 stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            }catch (Exception e){

            }


            if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // Call ended: nothing to do.
            } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Call in progress: nothing to do.
            } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                context.sendBroadcast(new Intent("callReceived"));
            }
        }
    }
}
