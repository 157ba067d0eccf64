package com.renvozo.rms.composition.presentation.view.user.details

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
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

/**
 * Laid out like the invitation details. A null onEdit or onDelete hides that button.
 */
@Composable
fun UserDetailsView(
    username: String,
    companyId: Int,
    companyName: String,
    role: String,
    createdAt: String,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?,
) {
    Column(
        Modifier.verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            DetailsField(title = "Username") {
                Subtitle(text = username, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            TLTDivider()
            DetailsField(title = "Company") {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Subtitle(
                        text = "#$companyId",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    Subtitle(text = companyName, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            TLTDivider()
            DetailsField(title = "Role") {
                Subtitle(text = role, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            TLTDivider()
            DetailsField(title = "Created at") {
                Subtitle(text = createdAt, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }
        if (onEdit != null) {
            ListTileButton(
                "Edit role",
                onClick = onEdit
            )
        }
        if (onEdit != null && onDelete != null) {
            TLTDivider(Modifier.padding(horizontal = 16.dp))
        }
        if (onDelete != null) {
            ListTileButton(
                "Remove",
                onClick = onDelete,
                type = ListTileButtonType.DANGER
            )
        }
    }
}

@Composable
private fun DetailsField(title: String, value: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cardSubtitleTextStyle(),
        )
        value()
    }
}
