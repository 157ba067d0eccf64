/*
 * Draws the connection type row of the device details inside a Compose Row: a label, flexible
 * space, then a badge for the connection type when the state holds one.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.extensions.ToBadge

internal class DeviceInfoConnectionTypeRow(
    private val isLoading: Boolean,
    private val content: RemoteAccessDeviceInformationViewState.Content?,
) {
    @Composable
    fun RowScope.Content() {
        LeadingText(value = "Connection type", loading = isLoading)
        // Weight 1f takes all width left in the row, so the badge sits at the far end.
        Spacer(Modifier.weight(1f))
        val connectionType = content?.info?.connectionType
        if (connectionType != null) {
            connectionType.ToBadge()
        }
    }
}
