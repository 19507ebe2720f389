package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * A contact entry with an id, a name and a phone number.
 */
public final class ContactModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("phoneNo")
    private String phoneNo;

    /**
     * Two contacts are equal only when id, phone number and name all match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContactModel)) {
            return false;
        } else {
            ContactModel that = (ContactModel) other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneNo, that.phoneNo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, that.name);
            }
        }
    }

    /**
     * Uses the same fields as equals with a multiplier of 31, so equal contacts hash alike.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + this.phoneNo.hashCode();
        result = result * 31 + this.name.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ContactModel(id=" + this.id + ", phoneNo=" + this.phoneNo + ", name=" + this.name + ")";
    }
}
