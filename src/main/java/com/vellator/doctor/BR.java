/*
 * Integer ids for data-binding variables, numbered from 0 for _all up to 6 for tag.
 */
package com.vellator.doctor;

public class BR {
  public static final int _all = 0;

  public static final int doctor = 1;

  public static final int feedback = 2;

  public static final int imageText = 3;

  public static final int product = 4;

  public static final int report = 5;

  public static final int tag = 6;
}
