/*
 * Shows one required device-identifier field, chosen by the BasedOn value: a MAC address field or
 * a numeric IMEI field. The MAC field reads its text from the form state, while the IMEI field
 * reads its text from its own mutable delegate. Each field takes its validation state from a
 * separate delegate, and all delegates are held by the class and only read here.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.renvozo.features.add_device.BasedOn
import com.renvozo.features.add_device.DeviceForm
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledMACTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

internal class AddDeviceFieldContent(
    private val device: DeviceForm,
    private val stateDelegate: State<DeviceForm.State>,
    private val macTextFieldStateDelegate: MutableState<TextFieldState?>,
    private val imeiTextFieldDelegate: MutableState<TextFieldValue>,
    private val imeiTextFieldStateDelegate: MutableState<TextFieldState?>,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        currentState: BasedOn,
    ) {
        // Any BasedOn value other than MAC or IMEI draws no field.
        when (currentState) {
            // The change handler is built again on each recomposition; ImeAction.Next makes the
            // keyboard offer moving to the next field.
            BasedOn.MAC -> LabeledMACTextField(
                value = stateDelegate.value.mac.value,
                onChanged = macChangeHandler(device),
                required = true,
                label = "LAN MAC address",
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next
                ),
                state = macTextFieldStateDelegate.value
            )

            // The IMEI handler gets the text delegate as well as the form, and the Number keyboard
            // type only changes which keyboard is shown.
            BasedOn.IMEI -> LabeledTextField(
                value = imeiTextFieldDelegate.value,
                onValueChange = imeiChangeHandler(device, imeiTextFieldDelegate),
                label = "IMEI",
                required = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                state = imeiTextFieldStateDelegate.value
            )

            else -> Unit
        }
    }
}
