/*
 * Copies the hub's duration text into a Compose state once a second, looping until the coroutine
 * running it is cancelled.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.runtime.MutableState
import com.renvozo.features.vpnhubs.core.Hub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class DurationUpdater(
    private val hub: Hub,
    private val duration: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit by {
    while (true) {
        duration.value = hub.duration
        // Cancellation ends the loop here, since this delay is its only suspension point.
        delay(1.toDuration(DurationUnit.SECONDS))
    }
}
