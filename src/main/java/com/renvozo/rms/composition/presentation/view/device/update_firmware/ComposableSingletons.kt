/*
 * Holds two composable lambdas as object properties, so callers reuse the same instances instead
 * of building new ones. One shows a fixed description text inside a lazy list item. The other
 * draws an indicator for a firmware update process type inside animated content. It maps PENDING
 * to a progress spinner, SUCCESSFUL to a green checkmark and ERROR to a cross tinted with the
 * theme's error color. Any other type draws nothing.
 */
package com.renvozo.rms.composition.presentation.view.device.update_firmware

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.compose.theme.lightGreen

object ComposableSingletons {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked as the content of a lazy
     * list item.
     */
    val description: @Composable LazyItemScope.() -> Unit = {
        DescriptionText(value = "This window is used to install a firmware to your selected devices. " +
                "The firmwares listed are all uploaded in the \u201dFiles \u2192 Firmware\u201d section. " +
                "Once firmware installation begins, the device(-s) will not be reachable for 1-2 minutes.")
    }
    /**
     * The AnimatedContentScope receiver fits this lambda to animated content keyed on the process
     * type, so each change of type animates between indicators.
     */
    val processIndicator: @Composable AnimatedContentScope.(UpdateDeviceFirmwareViewModel.UpdateProcess.Type) -> Unit = {
        when(it) {
            UpdateDeviceFirmwareViewModel.UpdateProcess.Type.PENDING -> {
                TLTCircularProgressIndicator()
            }
            UpdateDeviceFirmwareViewModel.UpdateProcess.Type.SUCCESSFUL -> {
                Icon(
                    painter = painterResource(id = R.drawable.checkmark_circle),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp),
                    tint = lightGreen
                )
            }
            UpdateDeviceFirmwareViewModel.UpdateProcess.Type.ERROR -> {
                Icon(
                    painter = painterResource(id = R.drawable.xmark),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp),
                    tint = MaterialTheme.colorScheme.error
                )
            }
            else -> { }
        }
    }
}
