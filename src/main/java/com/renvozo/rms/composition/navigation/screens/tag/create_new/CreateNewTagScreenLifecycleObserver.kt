/*
 * Forwards lifecycle events to the view model: ON_START triggers onAppear, ON_STOP triggers
 * onDisappear, and other events do nothing.
 */
package com.renvozo.rms.composition.navigation.screens.tag.create_new

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvozo.viewmodel.ViewModel

class CreateNewTagScreenLifecycleObserver(private val viewModel: ViewModel): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Start and stop can recur, so these calls may run repeatedly.
            Lifecycle.Event.ON_START -> viewModel.onAppear()
            Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
            else -> {}
        }
    }
}
