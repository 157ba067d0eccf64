/*
 * Renders a screen where the user picks an expiry time for new remote-access links, generates one,
 * and browses the existing links in a paged, refreshable list. All state is hoisted to the caller,
 * which passes values in and reacts to the callbacks. RemoteAccessLinksView shows a read-only
 * duration field whose trailing icon opens a date-time picker. The picked local time is turned
 * into epoch milliseconds in the system zone and passed back up, so the field text changes only
 * when the caller updates it. Below the field, the view state is reduced to an enum that drives
 * AnimatedContent, and each branch draws content, loading, empty or error UI. Content wraps a
 * LazyColumn in pull-to-refresh and asks for the next page as the user nears the end.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.renvozo.features.remote.access.links.RemoteAccessLinkModel
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewState
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.date_picker.TLTDateTimePickerDialog
import com.renvozo.rms.composition.compose.text_field.LabeledTextFieldRow
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Maps the sealed state to its kind only, so AnimatedContent compares kinds rather than whole
 * states. A new Content with different data equals the old CONTENT target, so the list updates in
 * place and no transition is replayed.
 */
private fun RemoteAccessLinksViewState.toEnum(): RemoteAccessLinksViewStateEnum {
    return when (this) {
        is RemoteAccessLinksViewState.Loading -> RemoteAccessLinksViewStateEnum.LOADING
        is RemoteAccessLinksViewState.Content -> RemoteAccessLinksViewStateEnum.CONTENT
        is RemoteAccessLinksViewState.Empty -> RemoteAccessLinksViewStateEnum.EMPTY
        is RemoteAccessLinksViewState.Error -> RemoteAccessLinksViewStateEnum.ERROR
    }
}

@Composable
fun RemoteAccessLinksView(
    durationUntilField: String,
    durationUntilFieldError: String?,
    selectedDurationUntilMillis: Long,
    onDurationUntilSelected: (Long) -> Unit,
    minTimeMillis: Long,
    maxTimeMillis: Long,
    onGenerate: () -> Unit,
    isGenerating: Boolean,
    linksViewState: RemoteAccessLinksViewState,
    onRefreshSessions: () -> Unit,
    isRefreshingSessions: Boolean,
    endReached: Boolean,
    loadingMore: Boolean,
    onRetryLoadSessions: () -> Unit,
    onLoadNextPage: () -> Unit,
    loadingMoreError: Boolean,
    onClickLink: (RemoteAccessLinkModel) -> Unit,
    onExplainInactivityWarning: (RemoteAccessLinkModel) -> Unit,
    onActions: (RemoteAccessLinkModel) -> Unit
) {
    // Null means the field shows no error styling. It is written only by the effect below.
    var durationFieldState: TextFieldState? by remember {
        mutableStateOf(null)
    }

    // Keyed on the error text, so the effect reruns whenever the message changes. When the message
    // clears to null, the field state goes back to null and the error styling is removed.
    LaunchedEffect(durationUntilFieldError) {
        durationFieldState = durationUntilFieldError?.let { TextFieldState.Error(it) }
    }

    val dateDialogState = rememberMaterialDialogState()
    // Each value is wrapped in a lambda that is remembered by that value. The picker therefore
    // gets a stable function instance that is replaced only when the underlying number changes.
    val selectedDurationProvider = remember(selectedDurationUntilMillis) {
        { selectedDurationUntilMillis }
    }
    // The wall-clock time from the picker is read in the device's default zone. For example, the
    // same selected time gives a millisecond value 3,600,000 smaller in a UTC+1 zone than in a UTC
    // zone.
    val onDateTimeSelected = remember(onDurationUntilSelected) {
        { dateTime: LocalDateTime ->
            onDurationUntilSelected(
                ZonedDateTime.of(dateTime, ZoneId.systemDefault()).toInstant().toEpochMilli()
            )
        }
    }
    val minTimeProvider = remember(minTimeMillis) { { minTimeMillis } }
    val maxTimeProvider = remember(maxTimeMillis) { { maxTimeMillis } }

    // The dialog is always composed, but whether it is visible is controlled by dateDialogState.
    // Only the field's trailing button calls show().
    TLTDateTimePickerDialog(
        state = dateDialogState,
        initialDateMillis = selectedDurationProvider,
        onSelected = onDateTimeSelected,
        minMillis = minTimeProvider,
        maxMillis = maxTimeProvider
    )

    Column(
        modifier = Modifier
            .padding(top = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the field fill the row's remaining width.
            Box(modifier = Modifier.weight(1f)) {
                // onValueChange ignores input, so the text can change only through
                // durationUntilField, which the caller updates after the picker reports a time.
                // The Generate button sits in the leading slot and takes its height from the field
                // so the two line up.
                LabeledTextFieldRow(
                    label = "Duration until",
                    value = durationUntilField,
                    state = durationFieldState,
                    onValueChange = {},
                    onTrailingButtonClick = { dateDialogState.show() },
                    leadingButton = { height ->
                        TLTButton(
                            text = "Generate",
                            height = height,
                            isLoading = isGenerating,
                            onClick = onGenerate
                        )
                    },
                    trailingIcon = {
                        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                    }
                )
            }
        }
        Spacer(Modifier.height(8.dp))

        // zIndex(-1f) draws the animated area beneath the field row above it.
        AnimatedContent(
            targetState = linksViewState.toEnum(),
            label = "animation_access_links_state",
            modifier = Modifier.zIndex(-1f)
        ) { result ->
            when (result) {
                RemoteAccessLinksViewStateEnum.CONTENT -> {
                    // The lambda reads the current linksViewState, not the kind that this branch
                    // was created for. During a transition the outgoing branch can see a state of
                    // another kind, and this guard then draws nothing instead of the wrong UI.
                    if (linksViewState !is RemoteAccessLinksViewState.Content) return@AnimatedContent

                    Content(
                        content = linksViewState,
                        onRefreshLinks = onRefreshSessions,
                        isRefreshing = isRefreshingSessions,
                        endReached = endReached,
                        loadingMore = loadingMore,
                        onRetryLoadLinks = onRetryLoadSessions,
                        onLoadNextPage = onLoadNextPage,
                        loadingMoreError = loadingMoreError,
                        onClickLink = onClickLink,
                        onExplainInactivityWarning = onExplainInactivityWarning,
                        onActions = onActions
                    )
                }

                RemoteAccessLinksViewStateEnum.LOADING -> {
                    if (linksViewState !is RemoteAccessLinksViewState.Loading) return@AnimatedContent

                    LoadingIndicatorView()
                }

                // Uses the same guard as the other branches, written as a safe cast. The Refresh
                // button reuses the retry callback.
                RemoteAccessLinksViewStateEnum.EMPTY -> {
                    val empty =
                        linksViewState as? RemoteAccessLinksViewState.Empty
                            ?: return@AnimatedContent

                    EmptyView(
                        message = empty.message,
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                        buttons = listOf(
                            EmptyViewButton(text = "Refresh", onClick = onRetryLoadSessions)
                        )
                    )
                }

                // The error view's retry action also calls onRetryLoadSessions, so the empty and
                // error states share one reload path.
                RemoteAccessLinksViewStateEnum.ERROR -> {
                    val error =
                        linksViewState as? RemoteAccessLinksViewState.Error
                            ?: return@AnimatedContent

                    ErrorView(
                        title = error.title,
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                        onRetry = onRetryLoadSessions
                    )
                }
            }
        }
    }
}

@Composable
private fun Content(
    content: RemoteAccessLinksViewState.Content,
    onLoadNextPage: () -> Unit,
    onRefreshLinks: () -> Unit,
    isRefreshing: Boolean,
    onClickLink: (RemoteAccessLinkModel) -> Unit,
    onExplainInactivityWarning: (RemoteAccessLinkModel) -> Unit,
    onActions: (RemoteAccessLinkModel) -> Unit,
    endReached: Boolean,
    loadingMore: Boolean,
    loadingMoreError: Boolean,
    onRetryLoadLinks: () -> Unit
) {
    // Remembered here so the scroll position survives recomposition, and so the derived state
    // below can read it.
    val listState = rememberLazyListState()
    // Utility to track if should load next page
    val shouldLoadMore = remember {
        // Recomputes on every layout change but notifies readers only when the Boolean flips. With
        // 40 items the threshold is 24, so the flag turns true once the last visible index reaches
        // 23. The zero-count check keeps last() from running on an empty list.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val visibleItemsInfo = layoutInfo.visibleItemsInfo
            layoutInfo.totalItemsCount != 0 &&
                visibleItemsInfo.last().index + 1 >= layoutInfo.totalItemsCount - 16
        }
    }
    // Keyed on the flag, so onLoadNextPage runs once each time it turns true, not on every scroll
    // frame. It can fire again only after the flag drops to false, for example when a new page
    // grows the total. endReached and loadingMore are not checked here; they are only passed down
    // to the list content.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            onLoadNextPage()
        }
    }
    // Gives RefreshableView a function that is rebuilt only when isRefreshing changes.
    val isRefreshingProvider = remember(isRefreshing) { { isRefreshing } }
    RefreshableView(
        isRefreshing = isRefreshingProvider,
        onRefresh = onRefreshLinks
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // The returned function is called with the LazyColumn's scope as its receiver, so
            // whatever it declares becomes the list's items.
            RemoteAccessLinksContentLambda(
                content = content,
                endReached = endReached,
                loadingMore = loadingMore,
                loadingMoreError = loadingMoreError,
                onRetryLoadLinks = onRetryLoadLinks,
                onClickLink = onClickLink,
                onExplainInactivityWarning = onExplainInactivityWarning,
                onActions = onActions
            ).invoke(this)
        }
    }
}

/**
 * Preview of the Content state with two active links and endReached set to true, so no paging
 * footer is expected. Min and max are both 0, which only matters if the picker is opened.
 */
@Composable
@Preview(name = "RemoteAccess LinksView Content", showBackground = true, widthDp = 360)
private fun RemoteAccessLinksPreview() {
    RenvozoThemeWrapper {
        RemoteAccessLinksView(
            durationUntilField = "2024-05-22 18:30",
            durationUntilFieldError = null,
            selectedDurationUntilMillis = 1716397800000,
            onDurationUntilSelected = {},
            minTimeMillis = 0,
            maxTimeMillis = 0,
            onGenerate = {},
            isGenerating = false,
            linksViewState = RemoteAccessLinksViewState.Content(
                data = listOf(
                    RemoteAccessLinkModel(
                        id = 1,
                        url = "https://example.com/link/1",
                        active = true,
                        receivedAtInSeconds = 1716397800,
                        timeLeftInSeconds = 86400,
                    ),
                    RemoteAccessLinkModel(
                        id = 2,
                        url = "https://example.com/link/2",
                        active = true,
                        receivedAtInSeconds = 1716399600,
                        timeLeftInSeconds = 172800,
                    )
                ),
                total = 2,
                isFirstPage = true,
            ),
            onRefreshSessions = {},
            isRefreshingSessions = false,
            endReached = true,
            loadingMore = false,
            onRetryLoadSessions = {},
            onLoadNextPage = {},
            loadingMoreError = false,
            onClickLink = {},
            onExplainInactivityWarning = {},
            onActions = {}
        )
    }
}
