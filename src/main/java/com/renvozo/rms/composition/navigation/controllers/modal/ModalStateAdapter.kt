/*
 * Keeps a single Modal in memory: set overwrites any previous one, get returns it or null, and
 * clear empties it.
 */
package com.renvozo.rms.composition.navigation.controllers.modal

import com.renvozo.feature.Modal

class ModalStateAdapter : ModalState {

    private var modal: Modal? = null

    override fun set(screen: Modal) {
        this.modal = screen
    }

    override fun get(): Modal? {
        return modal
    }

    override fun clear() {
        modal = null
    }
}
