/*
 * Shows short or long toast messages through one shared Toast that is reused on every call.
 */
package com.ralvinor.selftapingapp.extention

import android.widget.Toast

/**
 * Created on the first non-null message, then reused: later calls only reset its text and duration
 * and show it again.
 */
private var toast: Toast? = null

fun toast(msg: Any?, isShort: Boolean = true) {
    if (msg == null)
        return
    if (toast == null)
        toast = Toast.makeText(Ext.ctx, msg.toString(), Toast.LENGTH_SHORT);
    else if (toast != null) {
        toast?.setText(msg.toString())
    }
    toast?.setDuration(if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
    toast?.show()
}
