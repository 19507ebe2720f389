package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import body.EventItem;

import com.google.gson.annotations.SerializedName;

/**
 * Mail request body. Here imeiNo, lat and lon are longs, whereas SendSmsModel keeps them as
 * strings.
 */
public final class SendMailModel {
    @SerializedName("imeiNo")
    private long imeiNo;

    @SerializedName("email")
    private String email;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appFeature")
    private String appFeature;

    @SerializedName("attachment")
    private EventItem attachment;

    @SerializedName("streetAddress")
    private String streetAddress;

    /**
     * Stored as long, so only whole values can be held.
     */
    @SerializedName("lat")
    private long lat;

    @SerializedName("lon")
    private long lon;

    public SendMailModel(long imeiNo, String email, String appName, String appFeature, EventItem attachment,
            String streetAddress, long lat, long lon) {
        this.imeiNo = imeiNo;
        this.email = email;
        this.appName = appName;
        this.appFeature = appFeature;
        this.attachment = attachment;
        this.streetAddress = streetAddress;
        this.lat = lat;
        this.lon = lon;
    }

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
