/*
 * Exposes an invitation signal that a request sets and that receipt clears.
 */
package com.renvozo.features.users.core

import kotlinx.coroutines.flow.StateFlow

interface NewInvitationCallbackController {
    val onNewInvitation: StateFlow<Unit?>

    fun onReceived()

    fun requestAction()
}
