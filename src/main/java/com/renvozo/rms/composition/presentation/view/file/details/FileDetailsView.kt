package com.renvozo.rms.composition.presentation.view.file.details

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.files.FileModel
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

/**
 * Details of one file, read from its state so an edited description shows at once, followed by the
 * download and remove actions.
 */
@Composable
fun FileDetailsView(
    file: FileModel,
    onEditDescription: () -> Unit,
    onDownload: () -> Unit,
    onRemove: () -> Unit,
) {
    val state by file.state.collectAsState()

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    DetailTitle("Description")
                    Subtitle(state.description.toUI(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Icon(
                    painter = painterResource(R.drawable.edit),
                    contentDescription = "Edit description",
                    modifier = Modifier.clickableWithoutIndication { onEditDescription() }
                )
            }
            TLTDivider()
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                DetailTitle("Company")
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Subtitle(
                        text = "#${state.companyId}",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    Subtitle(state.company, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            TLTDivider()
            DetailItem("Type", state.type)
            TLTDivider()
            DetailItem("Product code", state.productCode)
            TLTDivider()
            DetailItem("Size", state.size)
            TLTDivider()
            DetailItem("Created at", state.createdAt)
        }

        ListTileButton(
            title = "Download",
            showDisclosureIndicator = false,
            onClick = onDownload
        )

        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))

        ListTileButton(
            title = "Remove",
            showDisclosureIndicator = false,
            type = ListTileButtonType.DANGER,
            onClick = onRemove
        )
    }
}

@Composable
private fun DetailTitle(text: String) {
    Text(
        text = text,
        style = cardSubtitleTextStyle(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun DetailItem(title: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        DetailTitle(title)
        Subtitle(value.ifEmpty { "-" }, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
