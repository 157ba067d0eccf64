/*
 * Renders a stateless device-verification form built with Jetpack Compose: a read-only block with
 * the device name and serial, then a password field and a Verify button. The caller owns all
 * state. The password text comes in as a parameter, and each edit goes back out through
 * onPasswordChanged. The button's loading and enabled flags are also supplied by the caller.
 */
package com.renvozo.rms.composition.presentation.view.device.verify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text_field.LabeledPasswordTextField

@Composable
fun VerifyDeviceView(
    deviceName: String,
    serial: String,
    password: String,
    onPasswordChanged: (String) -> Unit,
    contentPadding: PaddingValues,
    onVerify: () -> Unit,
    isVerifying: Boolean,
    verifyEnabled: Boolean
) {
    // The scroll is applied outside the padding, so contentPadding sits inside the scrollable area
    // and scrolls with the form.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            ItemRow(name = "Name", deviceName)
            TLTDivider()
            ItemRow(name = "Serial", serial)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The field only shows what the caller passes back as password, so an onPasswordChanged
        // that ignores its argument leaves the field unchanged.
        LabeledPasswordTextField(
            label = "Password",
            value = password,
            onValueChange = onPasswordChanged,
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Both flags are passed through as they are; this view does not disable the button while
        // isVerifying is true.
        TLTButton(
            text = "Verify",
            isLoading = isVerifying,
            isEnabled = verifyEnabled,
            onClick = onVerify
        )
    }
}

@Composable
private fun ItemRow(
    name: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cardSubtitleTextStyle()
        )
        // In a Row, the unweighted label is measured first, and weight(1f) gives this value
        // whatever width is left. A long serial is therefore cut short with an ellipsis,
        // right-aligned, and never pushes the label away.
        Subtitle(
            text = value,
            maxLines = 1,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End
        )
    }
}
