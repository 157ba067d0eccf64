/*
 * Renders a hub's general-information screen and the lazy-list sections that list its details.
 * HubGeneralInfoView collects the view model's state, reduces it to a three-value enum and
 * animates between content, loading and error views. generalSection and systemSection append rows
 * to a LazyListScope through detailsItem, and every row except the first in each section is drawn
 * below a divider. TagsFlowRow wraps tag chips into rows and stops at two rows until the user
 * expands the list.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

@Composable
fun HubGeneralInfoView(viewModel: GeneralInfoViewModel) {
    val viewState by viewModel.viewState.collectAsState()
    // derivedStateOf notifies readers only when the computed enum changes. AnimatedContent
    // therefore runs a transition only when the kind of state changes, such as Loading to Content,
    // and not when a new Content value arrives.
    val viewStateEnum by remember {
        derivedStateOf {
            when (viewState) {
                is GeneralInfoViewModel.ViewState.Content -> GeneralInfoViewStateEnum.CONTENT
                is GeneralInfoViewModel.ViewState.Error -> GeneralInfoViewStateEnum.ERROR
                is GeneralInfoViewModel.ViewState.Loading -> GeneralInfoViewStateEnum.LOADING
            }
        }
    }

    AnimatedContent(
        targetState = viewStateEnum,
        label = "animation_general_info_view_state"
    ) { type ->
        when (type) {
            GeneralInfoViewStateEnum.CONTENT -> {
                // While a transition runs, the outgoing branch can still compose after viewState
                // has become another kind. The safe cast then fails, and the early return leaves
                // that branch empty instead of throwing.
                val content = viewState as? GeneralInfoViewModel.ViewState.Content ?: return@AnimatedContent

                // The State object itself is handed on and used as the remember key, so the
                // wrapper is rebuilt only if collectAsState returns a different State instance.
                val refreshing = viewModel.refreshing.collectAsState()
                RefreshableView(
                    onRefresh = HubGeneralInfoRefreshAction(viewModel),
                    isRefreshing = remember(refreshing) { HubGeneralInfoRefreshingState(refreshing) },
                ) {
                    HubGeneralInfoContent(content, viewModel)()
                }
            }

            GeneralInfoViewStateEnum.LOADING -> {
                // This applies the same guard as the content branch: the outgoing loading branch
                // draws nothing once the state has moved on.
                if (viewState !is GeneralInfoViewModel.ViewState.Loading) return@AnimatedContent

                LoadingIndicatorView()
            }

            GeneralInfoViewStateEnum.ERROR -> {
                val error = viewState as? GeneralInfoViewModel.ViewState.Error ?: return@AnimatedContent

                ErrorView(
                    title = error.message,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = HubGeneralInfoRetryAction(viewModel)
                )
            }
        }
    }
}

/**
 * Appends six list items in a fixed order: name, description, company, creation time, online-since
 * time and tags. Only the name and description rows receive edit callbacks, and the tags block
 * calls onEditTags from its Manage button.
 */
fun LazyListScope.generalSection(
    info: GeneralInfo,
    onEditName: () -> Unit,
    onEditDescription: () -> Unit,
    onEditTags: () -> Unit,
) {
    detailsItem {
        ItemRow(
            padding = PaddingValues(vertical = 8.dp)
        ) {
            HubGeneralInfoItemRow(info, onEditName)(this)
        }
    }
    detailsItem {
        TLTDivider()
        ItemRow(
            padding = PaddingValues(vertical = 8.dp)
        ) {
            with(GeneralSectionDescriptionRow(info, onEditDescription)) { invoke() }
        }
    }
    detailsItem {
        TLTDivider()
        ItemRow {
            with(GeneralSectionCompanyRow(info)) { invoke() }
        }
    }
    detailsItem {
        TLTDivider()
        ItemRow {
            with(GeneralSectionCreatedAtRow(info)) { invoke() }
        }
    }
    detailsItem {
        TLTDivider()
        ItemRow {
            with(GeneralSectionOnlineSinceRow(info)) { invoke() }
        }
    }
    detailsItem {
        TLTDivider()
        // animateContentSize animates the height change when the tags below are expanded or
        // collapsed.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .animateContentSize()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    "Tags",
                    style = cardTitleTextStyle(),
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                RMSTextButton(
                    text = "Manage",
                    onClick = onEditTags
                )
            }
            // An empty tag list shows a "-" placeholder with a smaller gap, so TagsFlowRow is only
            // reached with at least one tag.
            if (info.tags.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                TagsFlowRow(tagsList = info.tags.map { it.name })
            } else {
                Spacer(modifier = Modifier.height(8.dp))
                Subtitle(text = "-")
            }
        }
    }
}

/**
 * Appends six items: status, server location, active sessions, session received data, session sent
 * data and total data used.
 */
fun LazyListScope.systemSection(info: GeneralInfo, onActiveSessions: () -> Unit) {
    detailsItem {
        ItemRow(padding = PaddingValues(vertical = 10.dp)) {
            with(SystemSectionStatusRow(info)) { invoke() }
        }
    }
    detailsItem {
        TLTDivider()
        ItemRow {
            with(SystemSectionServerLocationRow(info)) { invoke() }
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow(
            padding = PaddingValues(vertical = 11.dp)
        ) {
            LeadingText(value = "Active sessions")
            Spacer(Modifier.weight(1f))
            // The session count is drawn as the button's label, so tapping the number itself calls
            // onActiveSessions.
            RMSTextButton(text = info.activeSessions.toString(), onClick = onActiveSessions)
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow {
            LeadingText(value = "Session received data")
            TrailingText(value = info.sessionReceivedData)
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow {
            LeadingText(value = "Session sent data")
            TrailingText(value = info.sessionSentData)
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow {
            LeadingText(value = "Total data used")
            TrailingText(value = info.totalDataUsed)
        }
    }
}

/**
 * Shows a rounded pill with white text, green with "Online" when online is true and red with
 * "Offline" when it is false.
 */
@Composable
fun HubStatus(online: Boolean) {
    val backgroundColor = if (online) {
        lightGreen
    } else {
        lightRed
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            )
    ) {
        Text(
            text = if (online) "Online" else "Offline",
            style = cardSubtitleTextStyle().copy(
                color = Color.White,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Each call adds exactly one lazy item and wraps its content in a Column with 16dp horizontal
 * padding, so dividers and rows share the same inset.
 */
private fun LazyListScope.detailsItem(
    content: @Composable () -> Unit
) {
    item {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            content()
        }
    }
}

@Composable
private fun TagsFlowRow(tagsList: List<String>) {
    val tags = @Composable {
        tagsList.forEach { tag ->
            TLTChip(
                containerColor = unselectedTabItemColor,
            ) {
                Text(
                    text = tag,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    // All three values are keyed on tagsList, so a list that is not equal to the previous one
    // resets the count and collapses the view.
    var moreItemsCount by rememberSaveable(tagsList) { mutableIntStateOf(0) }
    var showMore by rememberSaveable(tagsList) { mutableStateOf(false) }
    var expanded by rememberSaveable(tagsList) { mutableStateOf(false) }
    val density = LocalDensity.current
    // The gaps are converted to whole pixels with the current density because the layout below
    // places chips in pixels.
    val horizontalArrangementPx = with(density) { 8.dp.roundToPx() }
    val verticalArrangementPx = with(density) { 12.dp.roundToPx() }

    Column {
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
        ) { constraints ->
            val maxWidth = constraints.maxWidth
            // Dropping the minimums lets each chip measure at its natural size, while chips still
            // cannot exceed the available width.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            val placeables = subcompose("tags", tags).map { measurable ->
                measurable.measure(looseConstraints)
            }

            // Every row is laid out with the first chip's height. first() requires a non-empty
            // list, which generalSection guarantees.
            val maxItemHeight = placeables.first().height
            // The layout starts with one empty row, so the first chip is placed with no leading
            // spacing.
            val rows = mutableListOf(mutableListOf<Placeable>())
            var currentRowWidth = 0

            for (index in placeables.indices) {
                val placeable = placeables[index]
                // The horizontal gap is counted only for a chip that follows another chip in the
                // same row.
                val spacing = if (rows.last().isNotEmpty()) horizontalArrangementPx else 0
                // Example: with maxWidth 300, a used width of 200, a chip 90 wide and a gap of 8,
                // 98 <= 100 holds, so the chip fits and the used width becomes 298.
                if (placeable.width + spacing <= maxWidth - currentRowWidth) {
                    rows.last().add(placeable)
                    currentRowWidth += placeable.width + spacing
                } else {
                    // Stop at two rows unless the list is expanded
                    if (rows.size >= 2 && (!showMore || !expanded)) {
                        showMore = true
                        // The count covers this chip and every chip after it. For example, 10
                        // chips where the chip at index 6 fails to start a third row gives 10 - 6
                        // = 4.
                        moreItemsCount = placeables.size - index
                        break
                    }
                    rows.add(mutableListOf(placeable))
                    currentRowWidth = placeable.width + spacing
                }
            }

            // Rows are separated by the vertical gap, but no gap is added after the last row. For
            // example, 2 rows 32px high with a 12px gap give 32*2 + 12 = 76.
            val totalHeight = rows.size * maxItemHeight + (rows.size - 1) * verticalArrangementPx
            // The layout reports the full maximum width, which fillMaxWidth keeps bounded.
            layout(maxWidth, totalHeight) {
                var yPosition = 0
                rows.forEach { row ->
                    var xPosition = 0
                    row.forEach { placeable ->
                        placeable.placeRelative(xPosition, yPosition)
                        // The x position advances by the same 8dp gap that the row-breaking pass
                        // counted.
                        xPosition += placeable.width + horizontalArrangementPx
                    }
                    yPosition += maxItemHeight + verticalArrangementPx
                }
            }
        }

        // showMore is only ever set to true, and only during measurement, so the button appears
        // after the first overflow is found. It then stays visible for this tagsList, which lets
        // the user collapse the list again.
        if (showMore) {
            Spacer(modifier = Modifier.height(16.dp))
            RMSTextButton(
                text = if (expanded) {
                    "Show less"
                } else {
                    "Show more ($moreItemsCount)"
                },
                onClick = {
                    expanded = !expanded
                }
            )
        }
    }
}
