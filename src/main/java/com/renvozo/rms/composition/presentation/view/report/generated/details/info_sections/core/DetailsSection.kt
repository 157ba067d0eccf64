/*
 * Composables that build a details card: DetailsSection wraps caller content in a TLTCard with 16
 * dp side margins and 16 dp inner padding, optionally heads it with a one-line
 * DetailsSectionTitle, and stacks the caller's items 12 dp apart. SectionItem is one such item, a
 * one-line label over a one-line value.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle

@Composable
fun DetailsSection(
    sectionTitle: String = "",
    content: @Composable ColumnScope.() -> Unit,
) {
    TLTCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The default empty title skips both the heading and its 16 dp spacer, so the
                // first item sits directly at the card's inner padding.
                if (sectionTitle.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        DetailsSectionTitle(title = sectionTitle)

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // A separate column keeps spacedBy(12.dp) between the caller's items only; the gap
                // after the title stays 16 dp.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Content runs in this inner ColumnScope, so an item's ColumnScope modifiers
                    // act within this column.
                    content()
                }
            }
        }
    )
}

@Composable
fun DetailsSectionTitle(modifier: Modifier = Modifier, title: String) {
    // Long titles are cut with an ellipsis on one line rather than wrapping.
    Text(
        text = title,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = cardTitleTextStyle()
    )
}

@Composable
fun SectionItem(title: String, subtitle: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cardSubtitleTextStyle(),
        )

        // A 4 dp gap between label and value, tighter than the 12 dp between items, ties each pair
        // together.
        Spacer(modifier = Modifier.height(4.dp))

        // The value is also held to one line and ellipsized.
        Subtitle(
            text = subtitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
