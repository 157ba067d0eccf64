/*
 * Renders a read-only, vertically scrollable detail sheet for one company: six labelled fields in
 * a fixed order, separated by dividers, then an optional remove button. Most values arrive as
 * preformatted strings, so the composable keeps no state of its own beyond the scroll position.
 * The parent field shows an id-and-name pair only when both values are present. The remove action
 * appears only when the caller supplies a callback.
 */
package com.renvozo.rms.composition.presentation.view.company.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Nullable parameters choose what is drawn. A null parentId or parentName shows a dash for the
 * parent, and a null onRemove leaves out the button entirely.
 */
@Composable
fun CompanyDetailsView(
    level: String,
    parentId: Int?,
    parentName: String?,
    devicesCount: Int,
    credits: String,
    companyData: String,
    createdAt: String,
    onRemove: (() -> Unit)?,
) {
    // The outer column scrolls, so the remove button scrolls with the fields. Because it sits
    // outside the padded inner column, it does not get the 16dp side padding.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // Padding is applied only to the sides and bottom, so the first label starts flush with
        // the top of the scroll area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // The 12dp spacing applies between every field block and every divider, so each
            // divider sits 12dp from the blocks on either side.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each field is a label over a value, 4dp apart. Both are capped at one line with
                // an ellipsis, so long values are cut off rather than wrapped.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = "Level",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = level,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                TLTDivider()

                Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ){
                    Text(
                        text = "Parent company",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    // Both values must be non-null to show the pair. For example, parentId 42 with
                    // parentName null falls through to the dash branch, just as when both are
                    // null.
                    if (parentId != null && parentName != null) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The trailing space in the text is the only gap between the id and
                            // the name, because the row has no spacing. For id 42 it shows "#42 "
                            // followed by the name. The id explicitly takes the ambient content
                            // colour, while the name keeps Subtitle's default.
                            Subtitle(
                                text = "#$parentId ",
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                color = LocalContentColor.current,
                            )
                            Subtitle(
                                text = parentName,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    } else {
                        Subtitle(
                            text = "-",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                TLTDivider()

                // The single column is given weight 1f, so it fills the row's full width.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = "Devices",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = cardSubtitleTextStyle(),
                        )
                        // The count is shown as a plain number with no formatting, so 0 displays
                        // as "0" and 1500 as "1500".
                        Subtitle(
                            text = devicesCount.toString(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                TLTDivider()
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ){
                    Text(
                        text = "Credits",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = credits,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                TLTDivider()

                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = "Company data",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = companyData,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                TLTDivider()
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = "Created at",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle(),
                    )
                    Subtitle(
                        text = createdAt,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        // Checking for null here also smart-casts onRemove to a non-null function type, which the
        // bound reference below relies on.
        if (onRemove != null) {
            ListTileButton(
                title = "Remove",
                type = ListTileButtonType.DANGER,
                onClick = onRemove::invoke
            )
        }
    }
}

/**
 * PreviewLightDark makes the IDE render this function twice, once in light mode and once in dark
 * mode.
 */
@PreviewLightDark
@Composable
private fun CompanyDetailsPreview() {
    RenvozoThemeWrapper {
    }
}
