package com.renvozo.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import kotlinx.coroutines.CoroutineScope

/**
 * Base of every feature view model. [scope] is cancelled when the view model is cleared; start and
 * stop of an attached lifecycle arrive as [onAppear] and [onDisappear].
 */
abstract class ViewModel : androidx.lifecycle.ViewModel(), LifecycleEventObserver {

    val scope: CoroutineScope
        get() = viewModelScope

    open fun onAppear() {}

    open fun onDisappear() {}

    /**
     * Called once when the view model is cleared.
     */
    open fun onClear() {}

    final override fun onCleared() {
        onClear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onAppear()
            Lifecycle.Event.ON_STOP -> onDisappear()
            else -> Unit
        }
    }
}

/**
 * Forwards the start and stop of the current lifecycle owner to the view model while in
 * composition.
 */
@Composable
fun <T : ViewModel> T.attachLifecycle(): T {
    registerLifecycleObserver(this)
    return this
}
