/*
 * Gives callers only open and close by forwarding to a DrawerController, keeping its flows and
 * reset methods out of their reach.
 */
package com.renvozo.rms.composition.navigation.controllers.drawer

class DefaultDrawerCoordinator(
    private val drawerController: DrawerController
) : DrawerCoordinator {

    override fun open() {
        drawerController.open()
    }

    override fun close() {
        drawerController.close()
    }

}
