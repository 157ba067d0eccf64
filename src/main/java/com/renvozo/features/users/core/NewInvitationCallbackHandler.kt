/*
 * Keeps a nullable StateFlow as a pending-invitation flag: requestAction raises it to Unit and
 * onReceived resets it to null.
 */
package com.renvozo.features.users.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NewInvitationCallbackHandler : NewInvitationCallbackController {

    private val _onNewInvitation = MutableStateFlow<Unit?>(null)
    override val onNewInvitation = _onNewInvitation.asStateFlow()

    override fun requestAction() {
        // StateFlow skips equal values, so repeated requests before onReceived emit only once.
        _onNewInvitation.update { Unit }
    }

    override fun onReceived() {
        _onNewInvitation.update { null }
    }
}
