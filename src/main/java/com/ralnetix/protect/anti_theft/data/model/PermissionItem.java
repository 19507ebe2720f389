package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One permission entry. name, permission and action are fixed, while isGranted can change after
 * construction.
 */
public final class PermissionItem {
    public final String name;
    public final String permission;
    public final String action;
    public boolean isGranted;

    public PermissionItem(String name, String permission, String action, boolean isGranted) {
        this.name = name;
        this.permission = permission;
        this.action = action;
        this.isGranted = isGranted;
    }

    /**
     * isGranted takes part in equality, so the same permission before and after granting compares
     * unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionItem)) {
            return false;
        } else {
            PermissionItem that = (PermissionItem) other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.permission, that.permission)) {
                return false;
            } else if (!Intrinsics.areEqual(this.action, that.action)) {
                return false;
            } else {
                return this.isGranted == that.isGranted;
            }
        }
    }

    /**
     * The hash includes isGranted. An item used as a set element or map key must not have it
     * changed in place.
     */
    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        // A null permission or action adds 0 before the next multiply.
        result = result * 31 + (this.permission == null ? 0 : this.permission.hashCode());
        result = result * 31 + (this.action == null ? 0 : this.action.hashCode());
        result = result * 31 + Boolean.hashCode(this.isGranted);
        return result;
    }

    @Override
    public final String toString() {
        return "PermissionItem(name=" + this.name + ", permission=" + this.permission
                + ", action=" + this.action + ", isGranted=" + this.isGranted + ")";
    }
}
