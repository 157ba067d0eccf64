/*
 * Builds the remote-access actions modal. It observes the access model's state to title the top
 * bar with the access name, sends system back to the caller's onClose, and passes the connect,
 * edit and remove callbacks straight to the delegate.
 */
package com.renvozo.rms.composition.navigation.factory.modal.remote.access.actions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsDelegate
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsModalFactory
import com.renvozo.rms.composition.presentation.view.remote.access.actions.RemoteAccessActionsView

class DefaultRemoteAccessActionsModalFactory : RemoteAccessActionsModalFactory {
    @Composable
    override fun Compose(
        access: RemoteAccessModel,
        actionsDelegate: RemoteAccessActionsDelegate,
        onClose: () -> Unit
    ) {
        // collectAsState recomposes on each new state value, so the title follows a name change
        // while the modal is open.
        val state by access.state.collectAsState()

        BackHandler(onBack = onClose)

        // The top bar shows no close button, so the back handler above is the close path this code
        // wires in.
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(title = state.name, showCloseButton = false)
            }
        ) {
            // Bound method references pass each tap straight to the delegate with no local
            // handling.
            RemoteAccessActionsView(
                horizontalPadding = 16.dp,
                onConnect = actionsDelegate::onConnect,
                onEdit = actionsDelegate::onEdit,
                onRemove = actionsDelegate::onRemove
            )
        }
    }
}
