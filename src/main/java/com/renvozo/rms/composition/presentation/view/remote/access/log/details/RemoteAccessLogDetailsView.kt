/*
 * Shows the fields of one RemoteAccessLog as a vertically scrolling list of labelled rows.
 * RemoteAccessLogDetailsView picks which rows appear and in what order, then passes each label and
 * value to Item, which draws the label above a one-line value. Device and access rows appear only
 * when those fields are non-null. A divider goes before every row except the first, so no divider
 * sits at the top or bottom of the list.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.log.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RemoteAccessLogDetailsView(
    log: RemoteAccessLog,
    values: PaddingValues = PaddingValues()
) {
    // Padding comes after verticalScroll, so it insets the scrolled content and scrolls with it
    // instead of shrinking the visible area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With companyId 42 the prefix is "#42 ", drawn before the company name; a null companyId
        // gives a null prefix and no prefix text.
        Item(title = "Company name", value = log.companyName, valuePrefix = log.companyId?.let { "#$it " })
        // Each optional row brings its own leading divider, so skipping the row also skips the
        // divider and leaves no doubled line.
        log.device?.let {
            TLTDivider()
            Item(title = "Device name", value = it.visualName)
        }
        log.access?.let {
            TLTDivider()
            Item(title = "Access name", value = it.visualName)
        }
        TLTDivider()
        Item(title = "Sent data", value = log.sentData)
        TLTDivider()
        Item(title = "Received data", value = log.receivedData)
        TLTDivider()
        Item(title = "Duration", value = log.duration)
        TLTDivider()
        Item(title = "Created at", value = log.createdAt)
    }
}

/**
 * The label sits 4 dp above the value line; both are held to one line and end in an ellipsis when
 * too long.
 */
@Composable
private fun ColumnScope.Item(
    title: String,
    value: String,
    valuePrefix: String? = null,
) = Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
    Text(
        text = title,
        style = cardSubtitleTextStyle(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The prefix uses LocalContentColor, while the value keeps Subtitle's default color.
        valuePrefix?.let {
            Subtitle(
                text = it,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = LocalContentColor.current
            )
        }
        Subtitle(
            text = value,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview
@Composable
private fun RemoteAccessLogDetailsPreview() = RenvozoThemeWrapper {
}
