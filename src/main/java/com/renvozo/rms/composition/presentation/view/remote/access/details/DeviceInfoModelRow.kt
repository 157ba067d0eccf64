/*
 * Draws the model row of the device details inside a Compose Row, pairing a fixed label with the
 * device model.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class DeviceInfoModelRow(
    private val isLoading: Boolean,
    private val content: RemoteAccessDeviceInformationViewState.Content?,
) {
    @Composable
    fun RowScope.Content() {
        LeadingText(value = "Model", loading = isLoading)
        // Passes null when content or its info is missing, and shares the label's loading flag.
        TrailingText(content?.info?.model, isLoading = isLoading)
    }
}
