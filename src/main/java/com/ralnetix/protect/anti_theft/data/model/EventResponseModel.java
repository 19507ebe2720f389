package com.ralnetix.protect.anti_theft.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a single SMS template string.
 */
public final class EventResponseModel {
    @SerializedName("smsTemplate")
    private String smsTemplate;

    public final String getSmsTemplate() {
        return this.smsTemplate;
    }

    /**
     * Equality and hash depend only on smsTemplate. Two responses with the same template are
     * therefore interchangeable as keys.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventResponseModel)) {
            return false;
        } else {
            EventResponseModel that = (EventResponseModel) other;
            return Intrinsics.areEqual(this.smsTemplate, that.smsTemplate);
        }
    }

    @Override
    public final int hashCode() {
        return this.smsTemplate.hashCode();
    }

    @Override
    public final String toString() {
        return "EventResponseModel(smsTemplate=" + this.smsTemplate + ")";
    }
}
