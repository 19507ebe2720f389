package app.antitheft

/**
 * The kinds of access the walkthrough and PermissionChecker know. PermissionChecker.checkPermissions
 * keys its results by these names.
 */
enum class Permission {
    CAMERA,
    LOCATION,
    BACKGROUND_LOCATION,
    READ_PHONE_STATE,
    READ_EXTERNAL_STORAGE,
    READ_MEDIA_IMAGES,
    POST_NOTIFICATION,
    MANAGE_OVERLAY,
    DO_NOT_DISTURB,
    BATTERY_OPTIMIZATION,
    AUTO_START,
    MIUI_AUTO_START,
    ACCESSIBILITY,
    DEVICE_ADMIN,
}
