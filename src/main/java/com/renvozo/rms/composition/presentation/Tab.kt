package com.renvozo.rms.composition.presentation

import com.renvozo.feature.Screen

/**
 * Data class equality includes screen, so contains() needs the same screen lambda instance.
 */
data class Tab(val type: Type, val screen: () -> Screen) {

    enum class Type {
        DEVICES,
        TASK_MANAGER,
        REPORTS,
        REMOTE_ACCESS,
        REMOTE_MOBILE_DEVICES,
        REMOTE_ACCESS_HISTORY,
        HUBS,
        COMPANIES,
        USERS,
        TAGS,
        FILES
    }

}
