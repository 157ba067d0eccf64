/*
 * Maps lifecycle events onto a view model, calling onAppear when the owner starts and onDisappear
 * when it stops.
 */
package com.renvozo.rms.composition.navigation.screens.select_location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvozo.viewmodel.ViewModel

class SelectLocationScreenLifecycleObserver(
    private val model: ViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // All other events go to the empty branch and are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> model.onAppear()
            Lifecycle.Event.ON_STOP -> model.onDisappear()
            else -> {}
        }
    }
}
