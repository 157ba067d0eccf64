/*
 * Renders a description row into a caller's RowScope: a fixed label, the description text, then an
 * edit icon that runs the supplied callback on tap.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralInfoDescriptionRow(
    private val description: String,
    private val onEditDescription: () -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "Description")
        TrailingText(description)
        // The icon only reports the tap; editing and the new text come from the caller, since this
        // row always shows the constructor value.
        Icon(
            painter = painterResource(R.drawable.edit),
            contentDescription = "Edit description",
            modifier = Modifier.clickableWithoutIndication(onClick = onEditDescription)
        )
    }
}
