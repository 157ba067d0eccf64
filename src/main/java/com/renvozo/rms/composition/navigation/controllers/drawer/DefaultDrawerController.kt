/*
 * Signals drawer open and close requests through two state flows. Each request writes a freshly
 * generated id, and the reset methods set the flow back to null.
 */
package com.renvozo.rms.composition.navigation.controllers.drawer

import com.renvozo.utils.generateUUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultDrawerController : DrawerController {

    /**
     * Only this class writes the mutable flow; openAction gives callers a read-only view of it.
     */
    private val _openAction: MutableStateFlow<String?> = MutableStateFlow(null)
    override val openAction = _openAction.asStateFlow()

    private val _closeAction: MutableStateFlow<String?> = MutableStateFlow(null)
    override val closeAction = _closeAction.asStateFlow()

    override fun open() {
        // A new id on each call gives the StateFlow a changed value even when the last request was
        // never reset, since equal values would not be emitted again.
        _openAction.value = generateUUID()
    }

    override fun resetOpenAction() {
        _openAction.value = null
    }

    override fun close() {
        _closeAction.value = generateUUID()
    }

    override fun resetCloseAction() {
        _closeAction.value = null
    }
}
