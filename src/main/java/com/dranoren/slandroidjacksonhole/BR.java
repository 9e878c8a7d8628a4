/*
 * Integer ids for data-binding variables; DataBinderMapperImpl maps ids 0 and 1 back to these
 * names.
 */
package com.dranoren.slandroidjacksonhole;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;
}
