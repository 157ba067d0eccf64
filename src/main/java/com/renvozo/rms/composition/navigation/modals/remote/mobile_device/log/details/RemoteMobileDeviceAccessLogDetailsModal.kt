/*
 * Shows one remote mobile device access log's details as a modal. All rendering is left to a
 * factory that Koin provides, together with a callback that closes the modal.
 */
package com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class RemoteMobileDeviceAccessLogDetailsModal(
    private val log: RemoteMobileDeviceAccessLog,
) : Modal, KoinComponent {
    /**
     * This is resolved once, at construction, so Koin must already hold a binding for this factory
     * when the modal is created.
     */
    private val factory: RemoteMobileDeviceAccessLogDetailsModalFactory = get()
    private val onClose = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(
            log = log,
            onClose = onClose,
        )
    }
}
