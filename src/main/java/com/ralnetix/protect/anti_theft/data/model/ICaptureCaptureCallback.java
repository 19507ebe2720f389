package com.ralnetix.protect.anti_theft.data.model;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ICaptureCaptureCallback {
}
