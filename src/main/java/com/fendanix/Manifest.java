package com.fendanix;

/**
 * Permission names are prefixed with the package com.fendanix, so they are specific to this app.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.fendanix.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.fendanix.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.fendanix.permission.MIPUSH_RECEIVE";
  }
}
