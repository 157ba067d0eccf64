/*
 * Renders the operating system row as a fixed label followed by the device's operating system,
 * taken from the device state, with the same loading flag given to both texts.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class OperatingSystemRowContent(
    private val isLoading: Boolean,
    private val content: RemoteMobileDeviceState.Content?
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        LeadingText(value = "OS", loading = isLoading)

        // A null content or a null device yields a null value, which is passed to TrailingText as
        // it is.
        rowScope.TrailingText(
            value = content?.device?.operatingSystem,
            isLoading = isLoading
        )
    }
}
