/*
 * Forwards back navigation to the injected delegate and keeps no state itself.
 */
package com.renvozo.features.newdevicealert

import com.renvozo.viewmodel.ViewModel

class CreateNewDeviceAlertViewModel(private val delegate: NewDeviceAlertDelegate) : ViewModel() {

    fun onBack() = delegate.onBack()

}
