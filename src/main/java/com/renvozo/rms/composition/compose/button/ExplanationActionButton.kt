/*
 * Shows a 28dp info-circle icon inside an ActionButton, which calls onExplain when it is clicked.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.ActionButton
import com.renvozo.rms.composition.R

@Composable
fun ExplanationActionButton(
    contentDescription: String = "Explain view",
    onExplain: () -> Unit
) {
    ActionButton(
        onClick = onExplain
    ) {
        Icon(
            painter = painterResource(id = R.drawable.info_circle),
            contentDescription = contentDescription,
            modifier = Modifier.size(28.dp)
        )
    }
}
