/*
 * Shows the details of one remote access log entry as a modal screen. The top bar shows an
 * optional protocol badge followed by the initiator as its title, and the body is handed to
 * RemoteAccessLogDetailsView. The system back action and the caller's onClose share the same
 * callback.
 */
package com.renvozo.rms.composition.navigation.factory.modal.remote.access.log.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.compose.badge.RMSBadge
import com.renvozo.rms.composition.navigation.modals.remote.access.log.details.RemoteAccessLogDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.remote.access.log.details.RemoteAccessLogDetailsView

class DefaultRemoteAccessLogDetailsModalFactory : RemoteAccessLogDetailsModalFactory {
    @Composable
    override fun Compose(log: RemoteAccessLog, onClose: () -> Unit) {
        // While this modal is composed, the system back gesture calls onClose instead of running
        // the default back action.
        BackHandler { onClose() }

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    // The protocol is nullable. When it is null, neither the badge nor its spacer
                    // is drawn, so the title follows directly.
                    log.protocol?.let {
                        RMSBadge(title = it.title)
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    TLTModalTopBarTitle(log.initiator)
                }
            },
        ) {
            // Only the start, end and bottom padding are set to 16dp, so the content sits with no
            // top padding under the top bar.
            RemoteAccessLogDetailsView(
                log = log,
                values = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            )
        }
    }
}
