/*
 * Declares two callbacks, onBack and onApplied, for an implementer to receive.
 */
package com.renvozo.features.filtersnew.shared.model

interface FilterDelegate {
    fun onBack()
    fun onApplied()
}
