package com.ralvinor.selftapingapp.extention

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * One Snackbar is shared by every caller. While it is showing, the view argument is ignored and
 * only the text and duration change.
 */
private var snackbar: Snackbar? = null
fun Any?.snack(view: View, isShort: Boolean = true) {
    // A null receiver shows nothing.
    if (this != null) {
        when {
            snackbar == null -> snackbar = Snackbar.make(view, toString(), Snackbar.LENGTH_SHORT)
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (snackbar === transientBottomBar) snackbar = null
                    }
                })
            snackbar != null -> snackbar?.setText(toString())
        }
        snackbar?.duration = if (isShort) Snackbar.LENGTH_SHORT else Snackbar.LENGTH_LONG
        snackbar?.show()
    }
}
