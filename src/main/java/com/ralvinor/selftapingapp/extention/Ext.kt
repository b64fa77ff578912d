package com.ralvinor.selftapingapp.extention

import android.app.Application
import androidx.annotation.StringRes
import java.util.Locale

/**
 * with() must run before ctx is read, or the lateinit access throws.
 */
object Ext {
    lateinit var ctx: Application

    fun with(app: Application) {
        ctx = app
    }

}

/**
 * The string resource id in the app's current language.
 */
fun findString(@StringRes id: Int): String = Ext.ctx.getString(id)

fun String.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)

/**
 * Splits text at each delimiter. A value of an extension function type, so it is called either as
 * text.splitString(text, delimiter) or splitString(text, text, delimiter); the receiver is not
 * read.
 */
val splitString: String.(String, String) -> List<String> = { text, delimiter -> text.split(delimiter) }

/**
 * True when both collections have the same size and this one holds every element of the other;
 * null when the other is null.
 */
fun <T> Collection<T>.sameContentWith(collection: Collection<T>?): Boolean? =
    collection?.let { size == it.size && containsAll(it) }

/**
 * The ISO 3166 two-letter code (e.g. "CA") of a country given by its code or its name in English
 * or the device language; any other text is returned trimmed as it is.
 */
fun String.getCountryCode(): String {
    val name = trim()
    for (code in Locale.getISOCountries()) {
        val country = Locale("", code)
        if (code.equals(name, ignoreCase = true)
            || country.getDisplayCountry(Locale.ENGLISH).equals(name, ignoreCase = true)
            || country.displayCountry.equals(name, ignoreCase = true)
        ) {
            return code
        }
    }
    return name
}
