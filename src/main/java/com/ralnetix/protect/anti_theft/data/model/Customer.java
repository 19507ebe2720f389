package com.ralnetix.protect.anti_theft.data.model;

import O4.Intrinsics;

import k4.b_2;

/**
 * The customer record nested in RegistrationResponse. Every field is a string, including the id.
 */
public final class Customer {
    @b_2("id")
    private String id;

    @b_2("full_name")
    private String fullName;

    @b_2("email")
    private String email;

    @b_2("mobile")
    private String mobile;

    @b_2("alt_mobile_no")
    private String alternateMobileNo;

    @b_2("alt_email")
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
