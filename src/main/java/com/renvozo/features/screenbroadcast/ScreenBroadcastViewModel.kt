/*
 * A view model whose only action passes back navigation on to the injected delegate.
 */
package com.renvozo.features.screenbroadcast

import com.renvozo.viewmodel.ViewModel

class ScreenBroadcastViewModel(
    private val delegate: ScreenBroadcastDelegate,
) : ViewModel() {

    fun onBack() {
        delegate.onBack()
    }
}
