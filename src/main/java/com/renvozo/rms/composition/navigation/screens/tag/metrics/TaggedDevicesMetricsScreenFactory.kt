/*
 * Draws the tagged-devices metrics UI from a view model the screen has already resolved.
 */
package com.renvozo.rms.composition.navigation.screens.tag.metrics

import androidx.compose.runtime.Composable

import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel

interface TaggedDevicesMetricsScreenFactory {
    @Composable
    fun Compose(viewModel: TaggedDevicesMetricsViewModel)
}
