/*
 * Shows an invitation's details as one scrollable column: captioned one-line fields for company,
 * role and creation time, separated by TLTDivider, followed by two ListTileButton actions. The
 * composable holds no state of its own apart from scroll position. Callers supply every value
 * already formatted as text and decide what resending or removing does through the two callbacks.
 * A private preview renders it inside RenvozoThemeWrapper with sample values.
 */
package com.renvozo.rms.composition.presentation.view.user.invitation.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Takes createdAt as a finished string and formats nothing itself; every field is capped at one
 * line with an ellipsis, so long values are cut rather than wrapped.
 */
@Composable
fun InvitationDetailsView(
    companyId: Int,
    companyName: String,
    role: String,
    createdAt: String,
    onResend: () -> Unit,
    onRemove: () -> Unit
) {
    // The whole screen scrolls vertically, and rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        Modifier.verticalScroll(rememberScrollState())
    ) {
        // Only the info block gets start, end and bottom padding; the buttons below sit outside it
        // and keep the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Inside this column, 12dp separates each field group from its dividers, while each
            // group's own column puts 4dp between caption and value.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Company",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The id is shown with a leading hash, so companyId = 1 renders as "#1".
                        // It is coloured onBackground explicitly, while the name beside it keeps
                        // Subtitle's default colour.
                        Subtitle(
                            text = "#$companyId",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = MaterialTheme.colorScheme.onBackground
                        )
                        Subtitle(
                            text = companyName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                TLTDivider()
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = "Role",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = role,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                TLTDivider()
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = "Created at",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = createdAt,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // Both buttons only forward the click to the caller's lambda, so any confirmation or
        // network call has to happen in the caller.
        ListTileButton(
            "Resend invitation",
            onClick = onResend
        )
        // The 16dp horizontal inset lines this divider up with the padded text above, instead of
        // running edge to edge.
        TLTDivider(Modifier.padding(horizontal = 16.dp))
        // The DANGER type sets Remove apart from the resend action.
        ListTileButton(
            "Remove",
            onClick = onRemove,
            type = ListTileButtonType.DANGER
        )
    }
}

@Preview
@Composable
private fun InvitationDetailsPreview() {
    RenvozoThemeWrapper {
        InvitationDetailsView(
            companyId = 1,
            companyName = "Test company",
            role = "Test role",
            createdAt = "Test date",
            onResend = {},
            onRemove = {}
        )
    }
}
