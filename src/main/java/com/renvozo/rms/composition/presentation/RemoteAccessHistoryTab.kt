/*
 * Pairs a history tab kind with a factory that builds its screen.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.feature.Screen

data class RemoteAccessHistoryTab(val type: Type, val factory: () -> Screen) {

    enum class Type {
        REMOTE_ACCESS_LOGS,
        MOBILE_ACCESS_LOGS
    }

}
