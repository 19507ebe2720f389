package com.ralnetix.protect.anti_theft.data.model;

import O4.Intrinsics;

import body.EventItem;

import k4.b_2;

/**
 * Mail request body. Here imeiNo, lat and lon are longs, whereas SendSmsModel keeps them as
 * strings.
 */
public final class SendMailModel {
    @b_2("imeiNo")
    private long imeiNo;

    @b_2("email")
    private String email;

    @b_2("appName")
    private String appName;

    @b_2("appFeature")
    private String appFeature;

    @b_2("attachment")
    private EventItem attachment;

    @b_2("streetAddress")
    private String streetAddress;

    /**
     * Stored as long, so only whole values can be held.
     */
    @b_2("lat")
    private long lat;

    @b_2("lon")
    private long lon;

    /**
     * The longs are compared with ==. The strings and the attachment are compared in a way that
     * tolerates null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SendMailModel)) {
            return false;
        } else {
            SendMailModel that = (SendMailModel) other;
            if (this.imeiNo != that.imeiNo) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appName, that.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appFeature, that.appFeature)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachment, that.attachment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streetAddress, that.streetAddress)) {
                return false;
            } else if (this.lat != that.lat) {
                return false;
            } else {
                return (this.lon == that.lon);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.imeiNo);
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.appName.hashCode();
        result = result * 31 + this.appFeature.hashCode();
        // A null attachment contributes 0.
        result = result * 31 + (this.attachment == null ? 0 : this.attachment.hashCode());
        result = result * 31 + this.streetAddress.hashCode();
        // Long.hashCode folds the high and low 32 bits together. Long.hashCode(5) is 5.
        result = result * 31 + Long.hashCode(this.lat);
        result = result * 31 + Long.hashCode(this.lon);
        return result;
    }

    @Override
    public final String toString() {
        return "SendMailModel(imeiNo=" + this.imeiNo + ", email=" + this.email + ", appName="
                + this.appName + ", appFeature=" + this.appFeature + ", attachment=" + this.attachment
                + ", streetAddress=" + this.streetAddress + ", lat=" + this.lat + ", lon=" + this.lon + ")";
    }
}
