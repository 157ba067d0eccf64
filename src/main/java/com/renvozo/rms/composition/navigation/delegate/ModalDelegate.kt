/*
 * Single-callback contract for code that must react when closing happens.
 */
package com.renvozo.rms.composition.navigation.delegate

interface ModalDelegate {
    fun onClose()
}
