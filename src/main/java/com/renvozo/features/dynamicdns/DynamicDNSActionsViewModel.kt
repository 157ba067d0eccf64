/*
 * Hands the edit and close actions for dynamic DNS straight to the injected delegate.
 */
package com.renvozo.features.dynamicdns

import com.renvozo.viewmodel.ViewModel

class DynamicDNSActionsViewModel(
    private val delegate: DynamicDNSActionsDelegate
) : ViewModel() {

    fun onEdit() {
        delegate.onEdit()
    }

    fun onClose() {
        delegate.onClose()
    }
}
