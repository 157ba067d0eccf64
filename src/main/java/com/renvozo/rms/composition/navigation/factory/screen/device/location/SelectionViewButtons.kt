/*
 * Renders a Save and Cancel button pair side by side, keeping the Save enabled flag and both click
 * callbacks captured at construction so the row can be emitted inside an animated visibility
 * block.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTButton

internal class SelectionViewButtons(
    private val saveEnabled: Boolean,
    private val onSave: () -> Unit,
    private val onCancel: () -> Unit,
) {

    /**
     * Declared on AnimatedVisibilityScope, so it can only be called from an AnimatedVisibility
     * content lambda; the scope itself is not used.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Equal weights split the width left after the 8 dp gap, giving each button half.
            TLTButton(
                modifier = Modifier.weight(weight = 1f),
                text = "Save",
                isEnabled = saveEnabled,
                onClick = onSave,
            )
            // No enabled flag is passed, so Cancel uses TLTButton's default.
            TLTButton(
                modifier = Modifier.weight(weight = 1f),
                text = "Cancel",
                onClick = onCancel,
            )
        }
    }
}
