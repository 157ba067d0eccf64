/*
 * Renders the description row of a hub's general info: a fixed label, the description passed
 * through toUI() for display, and an edit icon. Tapping the icon calls the onEditDescription
 * callback supplied by the caller; the row holds no state and changes nothing itself.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralSectionDescriptionRow(
    private val info: GeneralInfo,
    private val onEditDescription: () -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "Description")

        TrailingText(info.description.toUI())

        // Tapping runs onEditDescription through clickableWithoutIndication.
        Icon(
            painter = painterResource(R.drawable.edit),
            contentDescription = "Edit description",
            modifier = Modifier.clickableWithoutIndication(onClick = onEditDescription)
        )
    }
}
