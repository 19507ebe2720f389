package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * The customer record nested in RegistrationResponse. Every field is a string, including the id.
 */
public final class Customer {
    @SerializedName("id")
    private String id;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("alt_mobile_no")
    private String alternateMobileNo;

    @SerializedName("alt_email")
    private String altEmail;

    /**
     * Equal only when all six fields match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Customer)) {
            return false;
        } else {
            Customer that = (Customer) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fullName, that.fullName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobile, that.mobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.alternateMobileNo, that.alternateMobileNo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.altEmail, that.altEmail);
            }
        }
    }

    /**
     * Combines the same six fields as equals, multiplying by 31 at each step. Swapping two field
     * values therefore changes the hash.
     */
    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.fullName.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.mobile.hashCode();
        result = result * 31 + this.alternateMobileNo.hashCode();
        result = result * 31 + this.altEmail.hashCode();
        return result;
    }

    /**
     * Lists every field, including emails and phone numbers.
     */
    @Override
    public final String toString() {
        return "Customer(id=" + this.id + ", fullName=" + this.fullName + ", email=" + this.email
                + ", mobile=" + this.mobile + ", alternateMobileNo=" + this.alternateMobileNo
                + ", altEmail=" + this.altEmail + ")";
    }
}
