/*
 * Drawer request contract: open and close set pending signals on the flows, and the reset methods
 * clear them.
 */
package com.renvozo.rms.composition.navigation.controllers.drawer

import kotlinx.coroutines.flow.StateFlow

interface DrawerController {
    fun open()
    fun resetOpenAction()
    fun close()
    fun resetCloseAction()

    /**
     * Null means no pending request, and a non-null value means a request that has not been reset
     * yet.
     */
    val openAction: StateFlow<String?>
    val closeAction: StateFlow<String?>
}
