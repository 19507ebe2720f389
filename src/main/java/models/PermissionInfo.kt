package models

import app.antitheft.Permission

/**
 * One walkthrough page: the kind of access, the runtime permission or special-access key that is
 * requested (the walkthrough keys its launchers by it and the page's click listener looks them up
 * by it), the texts and the icon drawable shown on the page.
 */
data class PermissionInfo(
    @JvmField val type: Permission,
    @JvmField val action: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val icon: Int,
)
