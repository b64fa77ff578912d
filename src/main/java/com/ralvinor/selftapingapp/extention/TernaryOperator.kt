/*
 * Holds a lazily evaluated value paired with a boolean condition.
 */
package com.ralvinor.selftapingapp.extention

class TernaryOperator<T>(val trueValue: ()-> T, val bool: Boolean)
