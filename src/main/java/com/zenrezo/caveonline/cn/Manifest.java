/*
 * Holds one permission name as a constant for the leiting build.
 */
package com.zenrezo.caveonline.cn;

public final class Manifest {
  public static final class permission {
    public static final String leiting = "getui.permission.GetuiService.com.avalon.caveonline.cn.leiting";
  }
}
