/*
 * The base URL is read anew on every call to get, so a system property set at runtime applies to
 * later lookups.
 */
package com.ralnetix.protect.retrofit.service;

/**
 * The one base-URL setting: the system property {@code protect.backend.url}, else the backend
 * stand-in's default address on the loopback interface.
 */
public final class BackendUrl {
    public static final String PROPERTY = "protect.backend.url";
    public static final int DEFAULT_PORT = 8765;

    private BackendUrl() {
    }

    public static String get() {
        // The default ends with a slash, which relative endpoint paths need in order to resolve
        // under it.
        return System.getProperty(PROPERTY, "http://127.0.0.1:" + DEFAULT_PORT + "/");
    }
}
