/*
 * Draws the content of the name row inside a Row. It shows a fixed "Name" label, then the hub name
 * converted with toUI as trailing text, then an edit icon that calls the edit-name callback when
 * tapped, with no press indication.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class HubGeneralInfoItemRow(
    private val info: GeneralInfo,
    private val onEditName: () -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(itemRow: RowScope) {
        LeadingText(value = "Name")
        // TrailingText is called on the received RowScope, so it needs that scope, while
        // LeadingText is called without it.
        itemRow.TrailingText(value = info.name.toUI())
        // remember is keyed on onEditName, so the click wrapper is rebuilt only when a different
        // callback instance arrives, and recompositions otherwise reuse the same handler object.
        Icon(
            painter = painterResource(id = R.drawable.edit),
            contentDescription = "Edit name",
            modifier = Modifier.clickableWithoutIndication(
                onClick = remember(onEditName) { HubGeneralInfoEditNameClick(onEditName) }
            )
        )
    }
}
