/*
 * Renders a read-only, vertically scrollable detail screen for a tag, built entirely from the
 * values and callbacks passed in. A padded block shows four labelled fields (description, company,
 * tagged-device count, creation time), separated by dividers. Below it, two full-width list-tile
 * actions open metrics and remove the tag. The only state held here is the scroll position; every
 * edit, navigation or removal is handed back to the caller through the lambdas.
 */
package com.renvozo.rms.composition.presentation.view.tag.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

/**
 * Each callback is only invoked on a user tap, never during composition, so callers may pass
 * lambdas that navigate or show dialogs. The strings are shown exactly as given, with no
 * formatting or fallback for empty values.
 */
@Composable
fun TagDetailsView(
    companyId: Int,
    companyName: String,
    description: String,
    devicesCount: Int,
    createdAt: String,
    onEditDescription: () -> Unit,
    onTaggedDevices: () -> Unit,
    onMetrics: () -> Unit,
    onRemove: () -> Unit,
) {
    // The scroll state is remembered across recompositions, so updating any parameter keeps the
    // current scroll offset instead of jumping back to the top.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The 12dp spacing applies between each field group and the dividers between them, so
            // adding a field only needs another child here.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Giving this column weight 1 makes it take all width left after the icon,
                    // which keeps the edit icon pinned to the trailing edge and lets a long
                    // description ellipsize instead of pushing the icon off screen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "Description",
                            style = cardSubtitleTextStyle(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Subtitle(
                            description,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Tapping the icon calls onEditDescription; the description text itself is not
                    // clickable.
                    Icon(
                        painter = painterResource(R.drawable.edit),
                        contentDescription = "Edit description",
                        modifier = Modifier.clickableWithoutIndication { onEditDescription() }
                    )
                }

                TLTDivider()

                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Company",
                        style = cardSubtitleTextStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The id is prefixed with a hash, so companyId 42 displays as "#42", drawn
                        // in the theme's onBackground colour to set it apart from the name beside
                        // it.
                        Subtitle(
                            text = "#$companyId",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = MaterialTheme.colorScheme.onBackground
                        )
                        Subtitle(
                            companyName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                TLTDivider()

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "Tagged devices",
                            style = cardSubtitleTextStyle(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The raw count is printed with toString, so 0 shows as "0" and a negative
                        // value would show with its minus sign.
                        Subtitle(
                            devicesCount.toString(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The "View all" button appears only for a count of at least 1. With 0 or a
                    // negative count, onTaggedDevices cannot be triggered from this screen, and
                    // the label column fills the whole row.
                    if (devicesCount > 0) {
                        RMSTextButton(
                            text = "View all",
                            onClick = onTaggedDevices
                        )
                    }
                }
                TLTDivider()
                // createdAt is displayed verbatim, so any date formatting or localisation must
                // happen before it is passed in.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Created at",
                        style = cardSubtitleTextStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Subtitle(
                        createdAt,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // These action tiles sit outside the padded inner column, so they span the full width
        // without the 16dp side inset.
        ListTileButton(
            title = "Tagged devices metrics",
            showDisclosureIndicator = true,
            onClick = onMetrics
        )

        // Only this divider gets a 16dp horizontal inset, which lines it up with the padded fields
        // above rather than with the full-width tiles.
        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))

        // The DANGER type marks removal as destructive. No disclosure arrow is shown, and onRemove
        // is called directly with no confirmation step in this view.
        ListTileButton(
            title = "Remove",
            showDisclosureIndicator = false,
            type = ListTileButtonType.DANGER,
            onClick = onRemove
        )
    }
}
