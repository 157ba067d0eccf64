/*
 * Draws the serial row of the device details inside a Compose Row: a label, the serial text and,
 * once a serial is known, a 24 dp copy icon. Tapping the icon runs a DeviceInfoCopySerialAction
 * over the given ClipboardManager and the shown serial.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class DeviceInfoSerialRow(
    private val isLoading: Boolean,
    private val content: RemoteAccessDeviceInformationViewState.Content?,
    private val clipboardManager: ClipboardManager,
) {
    @Composable
    fun RowScope.Content() {
        LeadingText(value = "Serial", loading = isLoading)
        val value = content?.info?.serial
        TrailingText(value = value, isLoading = isLoading)
        // The icon is left out while the serial is null, so no copy action exists with nothing to
        // copy.
        if (value != null) {
            Icon(
                modifier = Modifier
                    .size(size = 24.dp)
                    .clickableWithoutIndication(
                        onClick = DeviceInfoCopySerialAction(
                            clipboardManager = clipboardManager,
                            serial = value,
                        )::invoke,
                    ),
                painter = painterResource(id = R.drawable.copy),
                contentDescription = "Copy device serial",
            )
        }
    }
}
