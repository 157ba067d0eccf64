/*
 * Forwards the back, details and new-rule actions from the dynamic DNS screen to its delegate
 * unchanged.
 */
package com.renvozo.features.dynamicdns

import com.renvozo.viewmodel.ViewModel

class DynamicDNSViewModel(
    private val delegate: DynamicDNSDelegate
) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }

    fun onDetails() {
        delegate.onDetails()
    }

    fun onNewRule() {
        delegate.onNewRule()
    }
}
