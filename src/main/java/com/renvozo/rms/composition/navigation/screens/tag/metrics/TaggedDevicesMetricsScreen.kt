/*
 * Shows the metrics screen for one tag. It resolves a view model from the Koin scope with the tag
 * as a parameter, forwards lifecycle start and stop events to it, and hands it to the injected
 * factory for drawing.
 */
package com.renvozo.rms.composition.navigation.screens.tag.metrics

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.renvozo.feature.Screen
import com.renvozo.features.taggeddevicesmetrics.Tag
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver

import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class TaggedDevicesMetricsScreen(
    private val scope: Scope,
    private val tag: Tag,
    private val factory: TaggedDevicesMetricsScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // The tag goes in as a Koin injection parameter, so the view model is built for this
        // screen's tag.
        val viewModel: TaggedDevicesMetricsViewModel = getViewModel(scope = scope) {
            parametersOf(tag)
        }

        registerLifecycleObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only start and stop are forwarded, so onAppear and onDisappear follow the
                // owner's visibility; every other event falls into the empty branch.
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        viewModel.onAppear()
                    }
                    Lifecycle.Event.ON_STOP -> {
                        viewModel.onDisappear()
                    }
                    else -> {}
                }
            }
        })

        factory.Compose(viewModel)
    }
}
