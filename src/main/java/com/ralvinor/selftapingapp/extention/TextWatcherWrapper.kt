/*
 * Collects optional callbacks for the before-change, on-change and after-change stages of text
 * editing, each set through a builder-style method.
 */
package com.ralvinor.selftapingapp.extention

import android.text.Editable

class TextWatcherWrapper {
    /**
     * All three stay null until their setter is called.
     */
    internal var before: ((CharSequence, Int, Int, Int) -> Unit)? = null
    internal var on: ((CharSequence, Int, Int, Int) -> Unit)? = null
    internal var after: ((Editable) -> Unit)? = null

    fun after(block: (Editable) -> Unit) {
        after = block
    }

    fun before(block: (CharSequence, Int, Int, Int) -> Unit) {
        before = block
    }

    fun on(block: (CharSequence, Int, Int, Int) -> Unit) {
        on = block
    }
}
