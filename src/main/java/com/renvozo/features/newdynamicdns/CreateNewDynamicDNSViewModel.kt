/*
 * View model that forwards back navigation straight to the injected NewDynamicDNSDelegate.
 */
package com.renvozo.features.newdynamicdns

import com.renvozo.viewmodel.ViewModel

class CreateNewDynamicDNSViewModel(private val delegate: NewDynamicDNSDelegate) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}
