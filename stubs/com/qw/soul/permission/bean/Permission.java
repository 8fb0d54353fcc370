// Stand-in for the SoulPermission library (not served by any registry): one checked permission.
package com.qw.soul.permission.bean;

public class Permission {

    public String permissionName;

    public Permission(String permissionName) {
        this.permissionName = permissionName;
    }
}
