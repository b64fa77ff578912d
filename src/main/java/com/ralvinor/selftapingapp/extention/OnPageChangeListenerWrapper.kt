/*
 * Collects page-change callbacks through builder methods. Each method stores its lambda in the
 * matching internal nullable field. A field stays null if never set, and a later call replaces the
 * earlier lambda.
 */
package com.ralvinor.selftapingapp.extention

class OnPageChangeListenerWrapper {
    internal var onPageScrolled: ((Int, Float, Int) -> Unit)? = null
    internal var onPageSelected: ((Int) -> Unit)? = null
    internal var onPageScrollStateChanged: ((Int) -> Unit)? = null

    fun onPageScrolled(block: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
        onPageScrolled = block
    }

    fun onPageSelected(block: (position: Int) -> Unit) {
        onPageSelected = block
    }

    fun onPageScrollStateChanged(block: (state: Int) -> Unit) {
        onPageScrollStateChanged = block
    }
}
