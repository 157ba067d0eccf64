/*
 * Adapts the view model's auto-enable explanation handler into a no-argument () -> Unit callback.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import com.renvozo.features.add_device.AddDeviceViewModel

class ExplainAutoEnableAction(private val model: AddDeviceViewModel):()->Unit {
    override fun invoke() {
        model.onExplainAutoEnableDeviceService();
    }
}
