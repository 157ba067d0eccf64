/*
 * Renders a settings screen where the user picks a periodic backup interval from a read-only
 * dropdown and saves it. The view reads the selected period and the save-enabled flag from state
 * flows on the view model, so it recomposes whenever the model changes them. Picking a menu item
 * sends the choice to onPeriodChange and closes the menu, and Save calls save. Only the menu's
 * open flag lives in the view itself. When the current period yields a next-action date, a
 * bordered card below the dropdown shows it.
 */
package com.renvozo.rms.composition.presentation.view.device.periodic_backups

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun PeriodicDeviceBackupsView(model: PeriodicDeviceBackupsViewModel) {
    val focusManager = LocalFocusManager.current
    // Whether the period menu is open. It is kept only in this composition, so the view model
    // never sees it, and it starts closed again whenever the view re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    var periodFieldState by remember {
        mutableStateOf<TextFieldState?>(null)
    }
    // Both values come through collectAsState, so each new emission from the model recomposes this
    // view. The view never writes them directly, only through onPeriodChange and save.
    val currentPeriod by model.backupPeriod.collectAsState()
    val saveEnabled by model.saveEnabled.collectAsState()

    // Keyed on expanded, so this reruns on every open and close and also on first composition.
    // Whenever the menu is closed, it force-clears focus, moving it off the read-only field after
    // a pick or a dismiss.
    LaunchedEffect(expanded) {
        if (!expanded) focusManager.clearFocus(true)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DescriptionText(
            value = "Here you can set your device to create backup configurations every set time period."
        )

        Spacer(modifier = Modifier.height(16.dp))

        // onExpandedChange writes the box's requested open state straight into expanded, which
        // both the trailing icon and the menu read.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = it }
        ) {
            // readOnly with an empty onValueChange means the shown text changes only when the
            // model's current period changes. menuAnchor positions the menu against this field.
            LabeledTextField(
                modifier = Modifier.menuAnchor(),
                value = currentPeriod.period.toUI(),
                onValueChange = { },
                label = "Period",
                onClick = { expanded = !expanded },
                state = periodFieldState,
                readOnly = true,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
            )
            // exposedDropdownSize makes the menu match the anchor field's width.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.exposedDropdownSize()
            ) {
                // One item is drawn per entry, in backupPeriodList order. Only the entry equal to
                // the current period is SemiBold; for example, if the second entry is selected,
                // only that row is bold.
                model.backupPeriodList.forEach { period ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = period.toUI(),
                                style = LocalTextStyle.current.copy(
                                    fontWeight = if (currentPeriod.period == period) {
                                        FontWeight.SemiBold
                                    } else {
                                        FontWeight.Normal
                                    }
                                )
                            )
                        }, onClick = {
                            model.onPeriodChange(period)
                            expanded = false
                        }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The next backup's date of the shown period; NONE has none, so no card.
        currentPeriod.getNextActionDate()?.let { date ->
            NextBackupCard(date = date)
        }

        // Takes whatever vertical space is left in the column, which pushes the Save button to the
        // end.
        Spacer(modifier = Modifier.weight(1f))

        // Enabled only while the model reports saveEnabled as true. Tapping hands off to save with
        // no local bookkeeping.
        TLTButton(
            text = "Save",
            isEnabled = saveEnabled,
            onClick = { model.save() },
        )
    }
}

@Composable
private fun NextBackupCard(date: String) {
    // The primary-colored border pairs with the 5% alpha primary tint on the inner box to set the
    // card apart.
    val stroke = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
    Card(
        border = stroke,
        elevation = CardDefaults.elevatedCardElevation(),
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.primary.copy(alpha = 0.05f))
                .padding(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label uses Normal weight while the date keeps titleSmall's default weight,
                // so the date stands out.
                Text(
                    text = "Next backup at: ",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal)
                )

                Text(
                    text = date,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
    }
}
