package com.renvozo.rms.composition.navigation.factory.screen.tag.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.tags.TagsListMode
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.features.tags.state.TagsListState
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.compose.components.buttons.NavigationButton

/**
 * The selection bar shows only while selecting with loaded data; otherwise the primary bar with
 * the drawer and create actions.
 */
@Composable
internal fun TagsScaffoldTopBar(
    mode: State<TagsListMode>,
    listState: State<TagsListState>,
    viewModel: TagsViewModel,
    isLoading: State<Boolean>,
    tagsCountState: State<Int?>,
) {
    val selection = mode.value as? TagsListMode.Selection
    if (selection != null && listState.value is TagsListState.Data) {
        AppBar(
            title = { AppBarTitle("${selection.count} selected") },
            actions = {
                FilledActionButton(
                    onClick = viewModel::onRemoveSelected,
                    enabled = !isLoading.value,
                    type = FilledActionButtonType.LAST,
                ) { RemoveSelectedTagsIcon() }
            },
        )
    } else {
        AppBar(
            title = {
                PrimaryAppBarTitle("Tags")
                AnimatedVisibility(
                    visible = tagsCountState.value != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    AppBarSubtitle(tagsCountState.value?.toString() ?: "")
                }
            },
            navigationButton = {
                NavigationButton(onClick = viewModel::onOpenDrawer) { DrawerIcon() }
            },
            actions = {
                FilledActionButton(
                    onClick = viewModel::onNewTag,
                    type = FilledActionButtonType.LAST,
                ) { CreateTagIcon() }
            },
        )
    }
}

/**
 * Cancels the selection or toggles every loaded tag.
 */
@Composable
internal fun SelectionActions(viewModel: TagsViewModel) {
    val allSelected by viewModel.allSelected.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        TextButton(onClick = viewModel::onUnselectAll) { Text("Cancel") }
        TextButton(onClick = viewModel::onToggleAll) {
            Text(if (allSelected) "Unselect all" else "Select all")
        }
    }
}
