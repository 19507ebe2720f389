package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details for one id. The email fields and the alternate number have getters, but the id
 * does not.
 */
public final class CustomerDetailsModel {
    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("alt_email")
    private String alternateEmail;

    @SerializedName("alt_mobile_no")
    private String alternateMobileNo;

    public final String getAlternateEmail() {
        return this.alternateEmail;
    }

    public final String getAlternateMobileNo() {
        return this.alternateMobileNo;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Equal only when id, email, alternate email and alternate number all match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomerDetailsModel)) {
            return false;
        } else {
            CustomerDetailsModel that = (CustomerDetailsModel) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.alternateEmail, that.alternateEmail)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.alternateMobileNo, that.alternateMobileNo);
            }
        }
    }

    /**
     * Hashes the same four fields as equals, in the same order, so equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.alternateEmail.hashCode();
        result = result * 31 + this.alternateMobileNo.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CustomerDetailsModel(id=" + this.id + ", email=" + this.email
                + ", alternateEmail=" + this.alternateEmail
                + ", alternateMobileNo=" + this.alternateMobileNo + ")";
    }
}
