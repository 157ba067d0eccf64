/*
 * Renders a screen for choosing and saving a data pack for a device. A scrolling area shows a card
 * of the device's service details, a click-only pack field and an underlined link, while a Save
 * button stays pinned below it. The composable holds no state: the chosen pack text and whether
 * saving is allowed come from the caller, and every tap is passed back through a callback.
 */
package com.renvozo.rms.composition.presentation.view.device.set_data_pack

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

@Composable
fun SetDataPackView(
    device: DeviceDetails,
    packField: String,
    onSelect: () -> Unit,
    onSave: () -> Unit,
    saveEnabled: Boolean,
    onExplainPackField: () -> Unit,
    onGetMoreCredits: () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current

    Column(Modifier.fillMaxSize()) {
        // The weight of 1f gives this column all the height the Save button leaves, so the button
        // stays at the bottom. Because padding comes after verticalScroll, the padding sits inside
        // the scrolled content and scrolls with it.
        Column(
            Modifier
                .weight(1f)
                .then(Modifier.verticalScroll(rememberScrollState()))
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each value is read straight from device.services and shown as given, with a divider
            // between rows.
            TLTCard {
                Column(
                    Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ItemRow(
                        "Management type",
                        device.services.managementType
                    )
                    TLTDivider()
                    ItemRow(
                        "Service expires at",
                        device.services.expiresAt
                    )
                    TLTDivider()
                    ItemRow(
                        "Data type",
                        device.services.dataType
                    )
                    TLTDivider()
                    ItemRow(
                        "Remaining data",
                        device.services.remainingData
                    )
                }
            }

            Column {
                // The field cannot be typed into. Tapping it calls onSelect, and the caller
                // supplies the chosen pack back through packField.
                LabeledClickOnlySearchTextField(
                    value = packField,
                    label = "Pack",
                    onClick = onSelect,
                    singleLine = true,
                    onExplanation = onExplainPackField,
                    placeHolderText = "Select pack"
                )

                Spacer(Modifier.height(8.dp))

                // clickable comes before padding, so the 2dp padding is part of the tap area. Text
                // longer than two lines is cut off with an ellipsis.
                Text(
                    "Get more credits and packages following this link",
                    Modifier
                        .clickable {
                            onGetMoreCredits()
                        }
                        .padding(2.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline,
                    )
                )
            }
        }

        // Placed outside the scrolling column so it never scrolls away, and enabled only when the
        // caller passes saveEnabled as true.
        TLTButton(
            Modifier.padding(16.dp),
            text = "Save",
            isEnabled = saveEnabled,
            onClick = onSave,
        )
    }
}

/**
 * A private overload taking a name and a value. Its call to ItemRow with the padding argument and
 * a content lambda reaches the imported ItemRow, not this one. Zero padding is passed because the
 * card's inner column already adds 16dp around the rows.
 */
@Composable
private fun ItemRow(
    name: String,
    value: String,
) {
    ItemRow(padding = PaddingValues()) {
        LeadingText(value = name)
        TrailingText(value)
    }
}
