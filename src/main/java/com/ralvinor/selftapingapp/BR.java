package com.ralvinor.selftapingapp;

/**
 * A convenience class to access generated variables inside the BR file.
 */
public class BR {
  /**
   * The constant _all.
   */
  public static final int _all = 0;

  /**
   * The constant mediaManageModel.
   */
  public static final int mediaManageModel = 1;
}
