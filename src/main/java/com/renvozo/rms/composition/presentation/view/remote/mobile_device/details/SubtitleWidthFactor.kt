/*
 * Creates a new float state holding a random factor. Since nextFloat lies in [0, 1), the factor
 * lies in [0.2, 1.0); for example, 0.5 gives 0.6.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlin.random.Random

internal object SubtitleWidthFactor : () -> MutableFloatState {
    override fun invoke() =
        mutableFloatStateOf((0.2f + Random.nextFloat() * 0.8f))
}
