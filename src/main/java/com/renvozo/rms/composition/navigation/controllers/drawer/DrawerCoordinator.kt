/*
 * Narrow drawer interface for callers that only request opening or closing.
 */
package com.renvozo.rms.composition.navigation.controllers.drawer

interface DrawerCoordinator {
    fun open()
    fun close()
}
