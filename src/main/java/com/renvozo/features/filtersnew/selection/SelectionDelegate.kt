/*
 * Callbacks a selection screen uses to report that filters were applied or that the user went
 * back.
 */
package com.renvozo.features.filtersnew.selection

interface SelectionDelegate {
    fun onApplied()

    fun onBack()
}
