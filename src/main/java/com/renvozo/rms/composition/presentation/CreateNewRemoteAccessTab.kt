/*
 * Pairs a tab kind with a factory that builds its Screen when called.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.feature.Screen

data class CreateNewRemoteAccessTab(
    val type: Type,
    val factory: () -> Screen
) {
    enum class Type {
        AUTO_SCAN,
        MANUAL
    }
}
