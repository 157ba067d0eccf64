/*
 * Mirrors the latest value of a replaceable nullable count flow into a StateFlow, with null
 * meaning no count; each setFlow call replaces the previous collection.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.remote_access_history.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class AccessHistoryCountController {

    /**
     * Only children are ever cancelled, so the scope stays usable for setFlow after close.
     */
    private val scope: CoroutineScope = MainScope() + SupervisorJob()

    private val _count: MutableStateFlow<Int?> = MutableStateFlow(null)
    val count: StateFlow<Int?> = _count.asStateFlow()

    fun setFlow(flow: Flow<Int?>) {
        // Stop collecting any previously set flow before collecting the new one
        scope.coroutineContext.cancelChildren()
        scope.launch {
            flow.collect { t -> _count.value = t }
        }
    }

    fun clearCount() {
        // Collection keeps running, so the current flow's next emission overwrites this null.
        _count.value = null
    }

    fun close() {
        scope.coroutineContext.cancelChildren()
    }
}
