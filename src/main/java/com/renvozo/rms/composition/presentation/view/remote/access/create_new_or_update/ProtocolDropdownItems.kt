/*
 * Renders one dropdown menu item for each available protocol, and is used as a composable content
 * lambda over a ColumnScope. Each item shows the protocol title, and the title that matches the
 * field's current value is shown in semi-bold. Clicking an item first passes that title to the
 * input field's onChanged. It then hands writeProtocolExpanded the value false for the shared
 * expanded state.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.rms.features.common.text_field.InputField

internal class ProtocolDropdownItems(
    private val availableProtocols: List<RemoteAccessProtocol>,
    private val protocolState: State<InputField.State>,
    private val inputField: InputField,
    private val isProtocolExpanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Items follow the order of availableProtocols, and an empty list renders no items.
        availableProtocols.forEach { protocol ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = protocol.title,
                        // The currently selected protocol is shown in semi-bold
                        style = LocalTextStyle.current.copy(
                            fontWeight = if (readProtocolFieldState(protocolState).value == protocol.title) {
                                FontWeight.SemiBold
                            } else {
                                FontWeight.Normal
                            },
                        ),
                    )
                },
                onClick = {
                    inputField.onChanged(protocol.title)
                    writeProtocolExpanded(
                        isProtocolExpanded = isProtocolExpanded,
                        next = false,
                    )
                },
            )
        }
    }
}
