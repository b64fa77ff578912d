/*
 * Small Kotlin extensions for Android views: visibility switches, a click shortcut, margins, an
 * input length limit and text styling. toDynamicSize and toBold return the same TextView, so they
 * chain, as in tv.toDynamicSize().toBold().
 */
package com.ralvinor.selftapingapp.extention

import android.graphics.Typeface
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Visibility helpers. Each is a value of an extension function type, so it is called either on the
 * view, view.gone(), or with the view as argument, gone(view).
 */
val visiable: View.() -> Unit = { visibility = View.VISIBLE }

val invisiable: View.() -> Unit = { visibility = View.INVISIBLE }

val gone: View.() -> Unit = { visibility = View.GONE }

/**
 * Runs block with the view on every tap, replacing any earlier click listener.
 */
fun View.click(block: (View) -> Unit) {
    // The listener forwards the tapped view, it, to block.
    setOnClickListener { block(it) }
}

/**
 * Sets the margins of view, in pixels. Does nothing unless its layout params take margins.
 */
fun View.setMargin(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    val params = view.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(left, top, right, bottom)
        // Writing the params back makes the view request layout, so the new margins show.
        view.layoutParams = params
    }
}

/**
 * Limits the text to maxLength characters, replacing any other input filters.
 */
fun EditText.setMaxLength(maxLength: Int) {
    // setMaxLength(0) lets nothing be typed.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

/**
 * Lets the text size follow the view's size, so the text fits the space it has.
 */
fun TextView.toDynamicSize(): TextView {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    return this
}

fun TextView.toBold(): TextView {
    // Passing the current typeface keeps its family and only adds bold.
    setTypeface(typeface, Typeface.BOLD)
    return this
}
