/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvinor.selftapingapp;

public class DataBindingInfo {  }
