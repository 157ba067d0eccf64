/*
 * Renders the hub status row: a "Status" label, a spacer pushing the indicator to the row's end,
 * and HubStatus given a Boolean. For quick hubs, an effect keyed on info refreshes a remembered
 * duration each second, and that value feeds the Boolean.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.rms.composition.compose.text.LeadingText

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class SystemSectionStatusRow(private val info: GeneralInfo) {
    @Composable
    operator fun RowScope.invoke() {
        // Keyed on info, so a new GeneralInfo resets the state to its own duration.
        val duration = remember(info) {
            mutableStateOf(info.duration)
        }

        // Quick hubs re-read their duration once per second
        if (info.isQuick) {
            LaunchedEffect(info) {
                launch {
                    // Stops only when the effect is cancelled, which happens when info changes or
                    // this row leaves composition.
                    while (true) {
                        duration.value = info.duration
                        delay(1.seconds)
                    }
                }
            }
        }

        LeadingText(value = "Status")
        Spacer(Modifier.weight(1f))
        // True only when online and, for quick hubs, the last read duration is non-null; an online
        // quick hub whose duration turns null shows false within about a second.
        HubStatus(info.status == Hub.Status.ONLINE && (!info.isQuick || duration.value != null))
    }
}
