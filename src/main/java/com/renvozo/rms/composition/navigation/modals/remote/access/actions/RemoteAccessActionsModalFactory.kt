/*
 * This is the rendering contract for the remote access actions modal.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.actions

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

interface RemoteAccessActionsModalFactory {
    /**
     * It is given the access entry, the delegate for its three actions, and a close callback.
     */
    @Composable
    fun Compose(
        access: RemoteAccessModel,
        actionsDelegate: RemoteAccessActionsDelegate,
        onClose: () -> Unit,
    )
}
