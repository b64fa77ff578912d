package com.ralvinor.selftapingapp.extention

import android.app.Application

/**
 * with() must run before ctx is read, or the lateinit access throws.
 */
object Ext {
    lateinit var ctx: Application

    fun with(app: Application) {
        ctx = app
    }

}
