package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Registration result holding a token, the customer and an org id. Only the token and org id have
 * getters.
 */
public final class RegistrationResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("customer")
    private Customer customer;

    @SerializedName("org_id")
    private String orgId;

    public final String getOrgId() {
        return this.orgId;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * The customer is compared with Customer.equals, so all six of its fields take part.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegistrationResponse)) {
            return false;
        } else {
            RegistrationResponse that = (RegistrationResponse) other;
            if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customer, that.customer)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.orgId, that.orgId);
            }
        }
    }

    /**
     * Mixes in Customer.hashCode, which keeps the hash consistent with equals.
     */
    @Override
    public final int hashCode() {
        int result = this.token.hashCode();
        result = result * 31 + this.customer.hashCode();
        result = result * 31 + this.orgId.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "RegistrationResponse(token=" + this.token + ", customer=" + this.customer
                + ", orgId=" + this.orgId + ")";
    }
}
