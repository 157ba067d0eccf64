/*
 * Renders the file list screen from the flows of FilesViewModel. The list state, reduced to an
 * enum by toEnum, picks a loading, empty, error or data view inside AnimatedContent. In the data
 * view a LazyColumn shows one FileListTile per file, scrolls to the top when the model asks, and
 * requests the next page as the last visible item nears the end. A footer item shows paging
 * progress or a retry button. The mode flow switches taps between opening and toggling a file,
 * shows checkboxes in place of chevrons, and turns pull-to-refresh off during selection.
 */
package com.renvozo.rms.composition.presentation.view.file.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.files.FileModel
import com.renvozo.features.files.list.FilesListMode
import com.renvozo.features.files.list.FilesListState
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

// Maps the list state to a plain key so AnimatedContent only animates between kinds of state.
private fun FilesListState.toEnum(): FilesListStateEnum = when (this) {
    is FilesListState.Data -> FilesListStateEnum.DATA
    is FilesListState.Empty -> FilesListStateEnum.EMPTY
    is FilesListState.Error -> FilesListStateEnum.ERROR
    is FilesListState.Loading -> FilesListStateEnum.LOADING
}

/**
 * Every branch below reads the latest state rather than the animation key s, so each branch first
 * checks that the state still matches its key.
 */
@Composable
internal fun FilesView(model: FilesViewModel) {
    val state by model.listState.collectAsState()
    val mode by model.mode.collectAsState()

    AnimatedContent(
        modifier = Modifier.zIndex(-1f),
        targetState = state.toEnum(),
        label = "animation_files_list",
    ) { s ->
        when (s) {
            FilesListStateEnum.LOADING -> {
                // While a transition runs, the outgoing content keeps its old key while state
                // already holds the new value. This check, like the safe casts in the other
                // branches, makes that content render nothing instead of data of the wrong kind.
                if (state is FilesListState.Loading)
                    LoadingIndicatorView()
            }

            FilesListStateEnum.EMPTY -> {
                (state as? FilesListState.Empty)?.let { empty ->
                    val refreshButton = EmptyViewButton(
                        text = "Refresh",
                        onClick = model::onRefresh
                    )

                    // Buttons and the image appear only for an initially empty list. When
                    // initiallyEmpty is false, the view shows just the title and message, and
                    // refreshButton goes unused.
                    val buttons = if (empty.initiallyEmpty) {
                        listOf(
                            EmptyViewButton(
                                text = "Add file",
                                onClick = model::onAddNewFile
                            ),
                            refreshButton
                        )
                    } else emptyList()

                    EmptyView(
                        title = empty.title,
                        message = empty.message,
                        showImage = empty.initiallyEmpty,
                        buttons = buttons,
                        contentPadding = PaddingValues(16.dp),
                    )
                }
            }

            FilesListStateEnum.ERROR -> {
                (state as? FilesListState.Error)?.let { e ->
                    ErrorView(
                        title = e.title,
                        contentPadding = PaddingValues(16.dp),
                        onRetry = model::onRetry
                    )
                }
            }

            FilesListStateEnum.DATA -> {
                (state as? FilesListState.Data)?.let {
                    // These flows are collected only while the data view is composed, so the other
                    // states never subscribe to them.
                    val refreshState by model.refreshState.collectAsState()
                    val paginatorState by model.paginatorState.collectAsState()
                    val scrollToTop by model.scrollToTop.collectAsState()
                    val endReached by model.endReached.collectAsState()

                    // The scroll position lives inside the DATA content. Leaving DATA, for example
                    // to an error, and coming back starts the list at the top again.
                    val listState = rememberLazyListState()

                    // The effect is keyed on the flag, so it restarts each time the flag changes.
                    // The model is told once the animated scroll ends. If the key changes
                    // mid-scroll, the effect is cancelled and onScrollToTopDone is not called.
                    LaunchedEffect(scrollToTop) {
                        if (scrollToTop) {
                            listState.animateScrollToItem(0)
                            model.onScrollToTopDone()
                        }
                    }

                    // Reading layoutInfo makes this recompute as the list scrolls. Paging is
                    // triggered from inside the calculation whenever it comes out true. Example:
                    // with 20 items and last visible index 15, 15 + 5 >= 20 loads the next page.
                    // An empty list (total 0) never triggers it, and none is requested while a
                    // page is loading or after one failed, until Retry.
                    val shouldLoadMore = remember {
                        derivedStateOf {
                            val totalItemsNumber = listState.layoutInfo.totalItemsCount
                            // With nothing laid out yet, the index falls back to 0. A list of
                            // three items then satisfies 0 + 5 >= 3 as soon as it has a layout.
                            val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

                            val buffer = 5
                            // totalItemsCount includes the footer item added below, so 20 files
                            // give a total of 21. paginatorState is read through its State, so a
                            // return to Idle also recomputes this value.
                            val loadMore = lastVisibleItemIndex + buffer >= totalItemsNumber &&
                                    totalItemsNumber > 0 && paginatorState is PaginatorState.Idle

                            if (loadMore) model.onLoadNextPage()
                            loadMore
                        }
                    }

                    // The values are discarded. Collecting them gives the derived state a reader,
                    // which keeps it recalculating, and firing its page requests, as the list
                    // scrolls. The Unit key starts this once for the life of the data view.
                    LaunchedEffect(Unit) {
                        snapshotFlow { shouldLoadMore.value }
                            .distinctUntilChanged()
                            .collect()
                    }

                    // Pull-to-refresh is enabled only in List mode, so a refresh cannot start
                    // while files are being selected.
                    RefreshableView(
                        onRefresh = { model.onRefresh() },
                        isRefreshing = { refreshState is RefreshState.Refreshing },
                        enabled = { mode is FilesListMode.List },
                    ) {
                        LazyColumn(
                            state = listState,
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            contentPadding = PaddingValues(
                                start = 16.dp, end = 16.dp,
                                bottom = 8.dp
                            )
                        ) {
                            // Only the first total entries of data are shown. For example, 25
                            // loaded items with a total of 20 give 20 tiles. If total exceeds the
                            // size of data, every item is shown.
                            items(items = it.data.take(it.total)) { f ->
                                FileListTile(
                                    modifier =
                                        if (mode is FilesListMode.Selection) {
                                            // In selection mode the whole tile also gets a plain
                                            // click that toggles the file.
                                            Modifier.clickable { model.onToggleFile(f) }
                                        } else {
                                            Modifier
                                        },
                                    file = f,
                                    isSelectionMode = mode is FilesListMode.Selection,
                                    onClick = {
                                        if (mode is FilesListMode.Selection) {
                                            // A tap toggles in selection mode and opens the file
                                            // otherwise. A long press is handled separately by
                                            // onSelect.
                                            model.onToggleFile(f)
                                        } else {
                                            model.onClick(f)
                                        }
                                    },
                                    onSelect = {
                                        model.onToggleFile(f)
                                    }
                                )
                            }
                            // The footer is always the last item, even when it shows nothing. This
                            // is why it adds one to the item count used by the paging check.
                            item {
                                // contains compares by equality, so only the Loading and Error
                                // values make the footer visible.
                                val activeState = listOf(
                                    PaginatorState.Loading,
                                    PaginatorState.Error
                                ).contains(paginatorState)
                                // The footer starts hidden, so the first page request fades it in
                                // instead of showing it at once.
                                val visibleState = remember {
                                    MutableTransitionState(false).apply {
                                        targetState = false
                                    }
                                }

                                // The target is reassigned on every recomposition, which drives
                                // the fade-in and fade-out as paginatorState changes. While fading
                                // out after a return to Idle, the footer draws an empty padded
                                // box.
                                visibleState.targetState = activeState

                                AnimatedVisibility(
                                    visibleState = visibleState,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    // Retry goes straight to onLoadNextPage, without waiting for
                                    // the scroll check to turn true again.
                                    PaginatedContent(
                                        state = paginatorState,
                                        onRetry = {
                                            model.onLoadNextPage()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one file row: an optional checkbox, the name, a type and size line, and a chevron. A long
 * press always calls onSelect. A tap calls whatever onClick the caller passes.
 */
@Composable
private fun FileListTile(
    modifier: Modifier = Modifier,
    file: FileModel,
    isSelectionMode: Boolean,
    onClick: () -> Unit,
    onSelect: () -> Unit,
) {
    // Each file has its own state flow, so changes to a file's name or selection recompose only
    // its tile.
    val state by file.state.collectAsState()

    Row(
        modifier.combinedClickable(
            onLongClick = onSelect,
            onClick = onClick,
        ).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox slot slides in only in selection mode and takes the place of the trailing
        // chevron.
        AnimatedVisibility(isSelectionMode) {
            Row(verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier.clickableWithoutIndication(onClick = onSelect),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The null onCheckedChange leaves taps on the checkbox to the surrounding Box,
                    // which calls onSelect without a ripple. The box only mirrors state.selected.
                    TLTCheckBox(checked = state.selected, onCheckedChange = null)
                }
                Spacer(Modifier.width(16.dp))
            }
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty name is shown as a dash, so the row keeps its height and alignment.
            Text(
                text = if (state.name.isEmpty()) "-" else state.name,
                style = listTileTitleTextStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Subtitle(
                    state.type,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Subtitle("|")
                // The size is shown exactly as the file state provides it, with no formatting
                // here.
                Subtitle(state.size)
            }
        }

        // The chevron appears only outside selection mode, in step with the checkbox above.
        AnimatedVisibility(!isSelectionMode) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

/**
 * The list footer: a progress indicator while the next page loads, a retry button when it failed.
 */
@Composable
private fun PaginatedContent(state: PaginatorState, onRetry: () -> Unit) {
    // The padded, full-width box keeps its height even when nothing is drawn inside it.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        when (state) {
            PaginatorState.Loading -> TLTCircularProgressIndicator(size = 24.dp)
            PaginatorState.Error -> TLTButton(text = "Retry", fillWidth = false, onClick = onRetry)
            // In the Idle state nothing is shown. The footer reaches this branch only while it
            // fades out.
            PaginatorState.Idle -> Unit
        }
    }
}
