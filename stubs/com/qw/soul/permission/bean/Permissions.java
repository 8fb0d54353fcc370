// Stand-in for the SoulPermission library (not served by any registry): the set of permission names to check.
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names);
    }

    public String[] getPermissionNames() {
        return names;
    }
}
