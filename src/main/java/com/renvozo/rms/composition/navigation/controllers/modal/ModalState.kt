/*
 * Contract for holding one current Modal, which can be set, read back and cleared.
 */
package com.renvozo.rms.composition.navigation.controllers.modal

import com.renvozo.feature.Modal

interface ModalState {

    fun set(
        screen: Modal
    )

    fun get(): Modal?

    fun clear()
}
