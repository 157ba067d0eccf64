/*
 * A Compose form for entering remote access settings by hand: an optional device picker, then
 * name, IP, port, a protocol dropdown and a network level authentication toggle. Each InputField
 * exposes a state flow that is collected into Compose state. Edits go back through the field's
 * onChanged, and the new value returns through that same flow. Each field's error string is turned
 * into a TextFieldState.Error by an effect keyed on the error. The port keeps a local
 * TextFieldValue so that its cursor survives updates from the flow.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldExplanationButton
import com.renvozo.rms.composition.extensions.toCompose
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.features.common.text_field.InputField

/**
 * Opt-in is needed because ExposedDropdownMenuBox, menuAnchor and exposedDropdownSize are marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateNewOrUpdateRemoteAccessManualView(
    modifier: Modifier = Modifier,
    devicesSearchField: InputField? = null,
    name: InputField,
    ip: InputField,
    port: InputField,
    protocol: InputField,
    availableProtocols: List<RemoteAccessProtocol>,
    showNetworkLevelAuth: Boolean,
    isNetworkLevelAuthEnabled: Boolean,
    onNetworkLevelAuthChanged: () -> Unit,
    onExplainNetworkLevelAuth: () -> Unit,
) {

    // Observe InputField states
    val nameState by name.state.collectAsState()
    val ipState by ip.state.collectAsState()
    val portState by port.state.collectAsState()
    // The protocol state is kept as a State object, not only as a delegate, so that
    // ProtocolDropdownItems below can be given the live state instead of a snapshot value.
    val protocolFieldState = protocol.state.collectAsState()
    val protocolState by protocolFieldState

    // Error states
    var nameErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    // The effect reruns only when the error string changes. A null error clears the state to null,
    // and the field then gets no error styling. Because the effect runs after composition, an
    // error that is already present appears one frame after the first draw.
    LaunchedEffect(nameState.error) {
        nameErrorState = nameState.error?.let { TextFieldState.Error(it) }
    }

    var ipErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(ipState.error) {
        ipErrorState = ipState.error?.let { TextFieldState.Error(it) }
    }

    // Port kept as TextFieldValue, synced with the field's text
    var portState_ by remember { mutableStateOf(TextFieldValue("")) }
    // Only the text is copied into the local value, and its selection and composition are kept.
    // When the flow emits the text the user just typed, the local value is unchanged in effect and
    // the cursor stays put.
    LaunchedEffect(portState.value) {
        portState_ = portState_.copy(text = portState.value)
    }

    var portErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(portState.error) {
        portErrorState = portState.error?.let { TextFieldState.Error(it) }
    }

    // Protocol dropdown state
    val protocolExpanded = remember { mutableStateOf(false) }
    var isProtocolExpanded by protocolExpanded
    val focusManager = LocalFocusManager.current

    // This runs on first composition too, because the flag starts as false. Focus is force-cleared
    // whenever the menu is closed, so the read-only protocol field does not stay focused after a
    // choice or a dismiss.
    LaunchedEffect(isProtocolExpanded) {
        if (isProtocolExpanded.not()) {
            focusManager.clearFocus(true)
        }
    }

    var protocolErrorState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(protocolState.error) {
        protocolErrorState = protocolState.error?.let { TextFieldState.Error(it) }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Devices search
        if (devicesSearchField != null) {
            // These calls sit inside the null check. If devicesSearchField changes between null
            // and non-null, the remembered error state is dropped and then created again from
            // null.
            val devicesState by devicesSearchField.state.collectAsState()

            var devicesErrorState by remember { mutableStateOf<TextFieldState?>(null) }

            LaunchedEffect(devicesState.error) {
                devicesErrorState = devicesState.error?.let { TextFieldState.Error(it) }
            }

            // A click on this field only calls the field's onClick, and nothing is typed here.
            // When the field has no explain handler, null is passed instead of a lambda that would
            // do nothing.
            LabeledClickOnlySearchTextField(
                value = devicesState.value,
                label = "Device",
                onClick = { devicesSearchField.onClick?.invoke() },
                required = devicesSearchField.required,
                enabled = devicesState.enabled,
                onExplanation = if (devicesSearchField.onExplain != null) {
                    { devicesSearchField.onExplain?.invoke() }
                } else {
                    null
                },
                state = devicesErrorState,
                placeHolderText = devicesState.placeholder
            )
        }

        // Name
        LabeledTextField(
            value = nameState.value,
            onValueChange = { name.onChanged(it) },
            label = "Name",
            required = name.required,
            onExplain = name.onExplain,
            state = nameErrorState,
            placeholder = nameState.placeholder,
            enabled = nameState.enabled,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = name.keyboardType.toCompose(),
                imeAction = ImeAction.Next
            )
        )

        // IP
        LabeledTextField(
            value = ipState.value,
            onValueChange = { ip.onChanged(it) },
            label = "IP",
            required = ip.required,
            onExplain = ip.onExplain,
            state = ipErrorState,
            enabled = ipState.enabled,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = ip.keyboardType.toCompose(),
                imeAction = ImeAction.Next
            )
        )

        // Port
        LabeledTextField(
            value = portState_,
            onValueChange = { newValue ->
                // Enforce maxLength from KeyboardType when available
                val maxLength = port.keyboardType.maxLength
                if (maxLength == null || newValue.text.length <= maxLength) {
                    // The local value is set first so the cursor position stays. The text is then
                    // pushed to the field, and its flow echoes the text back through the effect
                    // above. With a maxLength of 5, "65535" is accepted, but a sixth digit is
                    // rejected: neither value is updated, so the shown text stays at five
                    // characters.
                    portState_ = newValue
                    port.onChanged(newValue.text)
                }
            },
            label = "Port",
            required = port.required,
            onExplain = port.onExplain,
            state = portErrorState,
            enabled = portState.enabled,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = port.keyboardType.toCompose(),
                imeAction = ImeAction.Next
            )
        )

        // Protocol dropdown
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Open and close requests coming from the menu box take effect only while the protocol
            // field is enabled. The menu's own dismiss request below sets the flag directly and is
            // not gated.
            val protocolMenuOnExpandedChange = { expanded: Boolean ->
                if (protocolState.enabled) {
                    isProtocolExpanded = expanded
                }
            }

            ExposedDropdownMenuBox(
                expanded = isProtocolExpanded,
                onExpandedChange = protocolMenuOnExpandedChange
            ) {
                // menuAnchor marks this field as the anchor that the dropdown is placed against
                // and sized to. The value changes only through selection in the menu.
                LabeledTextField(
                    modifier = Modifier.menuAnchor(),
                    value = protocolState.value,
                    onValueChange = { /* Not editable - only dropdown selection */ },
                    label = "Protocol",
                    required = protocol.required,
                    onExplain = protocol.onExplain,
                    state = protocolErrorState,
                    enabled = protocolState.enabled,
                    readOnly = true,
                    // Taps on the field and its icon reach the menu box, which ignores them while
                    // the field is disabled.
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isProtocolExpanded) }
                )

                // exposedDropdownSize matches the menu's width to the anchor field above.
                DropdownMenu(
                    expanded = isProtocolExpanded,
                    onDismissRequest = {
                        isProtocolExpanded = false
                    },
                    modifier = Modifier.exposedDropdownSize()
                ) {
                    // It is handed the options, the protocol state, the field and the expanded
                    // state, and the call's result is invoked with the menu's ColumnScope
                    // receiver.
                    ProtocolDropdownItems(availableProtocols, protocolFieldState, protocol, protocolExpanded)(this)
                }
            }
        }

        // Network level authentication
        AnimatedVisibility(
            visible = showNetworkLevelAuth
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The whole checkbox-and-label row is the tap target, with no ripple. The checkbox
                // gets a null handler. A tap only calls onNetworkLevelAuthChanged, and the new
                // checked value comes back from the caller through isNetworkLevelAuthEnabled.
                Row(
                    modifier = Modifier.weight(1f).clickableWithoutIndication(
                        onClick = { onNetworkLevelAuthChanged() }
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    TLTCheckBox(
                        checked = isNetworkLevelAuthEnabled,
                        onCheckedChange = null
                    )

                    // The label takes the remaining width and wraps to at most two lines before an
                    // ellipsis. It turns semi-bold while authentication is enabled.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "Network level authentication",
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = if (isNetworkLevelAuthEnabled) FontWeight.W600 else FontWeight.Normal
                    )
                }

                // The button sits outside the clickable row, so tapping it opens the explanation
                // without toggling the checkbox.
                TextFieldExplanationButton(
                    onClick = onExplainNetworkLevelAuth
                )
            }
        }
    }
}

@Composable
private fun CreateNewOrUpdateRemoteAccessPreview() {
    RenvozoThemeWrapper {
    }
}
