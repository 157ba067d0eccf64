/*
 * Wraps DeviceForm.onChangePassword as a String-to-Unit function and passes each new password on
 * unchanged.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import com.renvozo.features.add_device.DeviceForm

private class PasswordChangeHandler(
    private val form: DeviceForm,
) : (String) -> Unit {
    override fun invoke(password: String) = form.onChangePassword(password)
}
