package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import body.EventItem;

import com.google.gson.annotations.SerializedName;

/**
 * SMS request body. It carries mobileNo where SendMailModel has email, and every scalar here is a
 * string.
 */
public final class SendSmsModel {
    @SerializedName("imeiNo")
    private String imeiNo;

    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appFeature")
    private String appFeature;

    @SerializedName("attachment")
    private EventItem attachment;

    @SerializedName("streetAddress")
    private String streetAddress;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    public SendSmsModel(String imeiNo, String mobileNo, String appName, String appFeature, EventItem attachment,
            String streetAddress, String lat, String lon) {
        this.imeiNo = imeiNo;
        this.mobileNo = mobileNo;
        this.appName = appName;
        this.appFeature = appFeature;
        this.attachment = attachment;
        this.streetAddress = streetAddress;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Equal only when all eight fields match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SendSmsModel)) {
            return false;
        } else {
            SendSmsModel that = (SendSmsModel) other;
            if (!Intrinsics.areEqual(this.imeiNo, that.imeiNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobileNo, that.mobileNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appName, that.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appFeature, that.appFeature)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachment, that.attachment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streetAddress, that.streetAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lat, that.lat)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.lon, that.lon);
            }
        }
    }

    /**
     * Hashes the same eight fields as equals, in the same order.
     */
    @Override
    public final int hashCode() {
        int result = this.imeiNo.hashCode();
        result = result * 31 + this.mobileNo.hashCode();
        result = result * 31 + this.appName.hashCode();
        result = result * 31 + this.appFeature.hashCode();
        // A null attachment contributes 0.
        result = result * 31 + (this.attachment == null ? 0 : this.attachment.hashCode());
        result = result * 31 + this.streetAddress.hashCode();
        // lat and lon are compared as text, so "1.0" and "1" count as different values.
        result = result * 31 + this.lat.hashCode();
        result = result * 31 + this.lon.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SendSmsModel(imeiNo=" + this.imeiNo + ", mobileNo=" + this.mobileNo + ", appName="
                + this.appName + ", appFeature=" + this.appFeature + ", attachment=" + this.attachment
                + ", streetAddress=" + this.streetAddress + ", lat=" + this.lat + ", lon=" + this.lon + ")";
    }
}
