/*
 * Shows one remote access log's details as a modal. It does this by passing the log and a close
 * callback to a factory that Koin provides when the modal is constructed.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.log.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class RemoteAccessLogDetailsModal(
    private val log: RemoteAccessLog,
) : Modal, KoinComponent {
    private val factory: RemoteAccessLogDetailsModalFactory = get()
    /**
     * The ModalDelegate is looked up each time the callback runs, not when the modal is built.
     */
    private val onClose = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(
            log = log,
            onClose = onClose,
        )
    }
}
