/*
 * Renders the protocol row as a fixed label followed by the protocol. The protocol comes from the
 * connection state, not the device state, and the same loading flag is given to both texts.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class ProtocolRowContent(
    private val isLoading: Boolean,
    private val content: RemoteMobileDeviceConnectionState.Content?
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        LeadingText(value = "Protocol", loading = isLoading)

        // A null content or a null connection yields a null value, which is passed to TrailingText
        // as it is.
        rowScope.TrailingText(
            value = content?.connection?.protocol,
            isLoading = isLoading
        )
    }
}
