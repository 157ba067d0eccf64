/*
 * Renders the device CLI screen from DeviceCLIViewModel state flows as one of three things: a
 * loading indicator, an error with retry, or a scrollable list. The list holds the duration field,
 * the generate button, and either link tiles or an empty message. DeviceCLIView collects every
 * flow and maps the view state to an enum that keys AnimatedContent. It hands values down as
 * lambdas so children read them where they are used. A date-time dialog writes the chosen time
 * back through onDurationUntilSelected, and the view model then supplies the field text and any
 * error. Each link tile collects its own state flow and refreshes its remaining-time label once a
 * second, in a coroutine tied to the tile's composition.
 */
package com.renvozo.rms.composition.presentation.view.device.cli

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.features.device_cli.CLILinkModel
import com.renvozo.features.device_cli.DeviceCLIViewModel
import com.renvozo.features.device_cli.DeviceCLIViewState
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.date_picker.TLTDateTimePickerDialog
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.compose.text_field.LabeledTextFieldRow
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.delay

/**
 * Takes its values from the view model's flows; each collectAsState subscription lasts as long as
 * this composable stays in composition.
 */
@Composable
fun DeviceCLIView(viewModel: DeviceCLIViewModel) {
    val viewState by viewModel.viewState.collectAsState()
    // The enum changes only when the subtype of viewState changes. AnimatedContent below therefore
    // animates on a switch such as Loading to Content, not on each new Content with different
    // links. A keyless remember is enough because derivedStateOf tracks the delegated viewState
    // read.
    val viewStateEnum by remember {
        derivedStateOf {
            when (viewState) {
                is DeviceCLIViewState.Loading -> DeviceCLIViewStateEnum.LOADING
                is DeviceCLIViewState.Content -> DeviceCLIViewStateEnum.CONTENT
                is DeviceCLIViewState.Empty -> DeviceCLIViewStateEnum.EMPTY
                is DeviceCLIViewState.Error -> DeviceCLIViewStateEnum.ERROR
            }
        }
    }

    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isGenerating by viewModel.isGenerating.collectAsState()
    val durationUntilField by viewModel.durationUntilField.collectAsState()
    val durationUntilFieldError by viewModel.durationUntilFieldError.collectAsState()
    // Holds the duration field's error styling; null means the field shows no error state.
    val durationFieldState = remember { mutableStateOf<TextFieldState?>(null) }
    // Runs after each change of the error text: a non-null message becomes TextFieldState.Error
    // and null clears it, so the field shows an error from the frame after it arrives.
    LaunchedEffect(durationUntilFieldError) {
        durationFieldState.value =
            durationUntilFieldError?.let { TextFieldState.Error(text = it) }
    }

    val dateDialogState = rememberMaterialDialogState()
    // The dialog reads its initial value and its min and max bounds through lambdas, so it gets
    // the view model's current values when it needs them. The picked local date-time is placed in
    // the device's default zone before conversion; for example, 10:00 in a UTC+2 zone becomes the
    // epoch millis of 08:00 UTC.
    TLTDateTimePickerDialog(
        state = dateDialogState,
        initialDateMillis = { viewModel.selectedDurationUntilMillis },
        onSelected = { dateTime ->
            val localDateTime =
                ZonedDateTime.of(dateTime, ZoneId.systemDefault())
            viewModel.onDurationUntilSelected(localDateTime.toInstant().toEpochMilli())
        },
        minMillis = { viewModel.minTimeMillis },
        maxMillis = { viewModel.maxTimeMillis }
    )

    // During a transition the content lambda runs for both the leaving and the entering enum
    // value, while viewState already holds the new one. The safe casts below then yield null for
    // the leaving slot, which draws nothing.
    AnimatedContent(targetState = viewStateEnum, label = "animation_cli_state") {
        when (val state = it) {
            DeviceCLIViewStateEnum.CONTENT -> (viewState as? DeviceCLIViewState.Content)?.let { content ->
                RefreshableView(
                    isRefreshing = { isRefreshing },
                    onRefresh = viewModel::onRefresh,
                ) {
                    // Items are keyed by link id, and lazy list keys must be unique, so two links
                    // sharing an id would fail at runtime.
                    ContentView(
                        selectedDuration = { durationUntilField },
                        onSelectDuration = dateDialogState::show,
                        durationFieldState = durationFieldState.value,
                        onGenerate = viewModel::onGenerate,
                        isGenerating = { isGenerating },
                        content = {
                            items(count = content.links.size, key = { content.links[it].id }) {
                                // Here it is the item index. The link is captured so that each
                                // tile's callbacks pass that same link to the view model.
                                val link = content.links[it]
                                CLILinkListTile(
                                    link = link,
                                    onClick = { viewModel.onOpen(link) },
                                    onExplainInactivityWarning = { viewModel.onExplainInactivityWarning(link) },
                                    onActions = { viewModel.onActions(link) },
                                )
                            }
                        },
                    )
                }
            }

            // Loading shows only the indicator, without the duration controls.
            DeviceCLIViewStateEnum.LOADING -> (viewState as? DeviceCLIViewState.Loading)?.let {
                LoadingIndicatorView()
            }

            // Empty keeps the duration field and generate button, with a single message item in
            // place of link tiles, so a link can still be generated from this state.
            DeviceCLIViewStateEnum.EMPTY -> (viewState as? DeviceCLIViewState.Empty)?.let { empty ->
                RefreshableView(
                    isRefreshing = { isRefreshing },
                    onRefresh = viewModel::onRefresh,
                ) {
                    ContentView(
                        selectedDuration = { durationUntilField },
                        onSelectDuration = dateDialogState::show,
                        durationFieldState = durationFieldState.value,
                        onGenerate = viewModel::onGenerate,
                        isGenerating = { isGenerating },
                        content = { item { EmptyView(message = empty.message) } },
                    )
                }
            }

            // Error is the only branch without RefreshableView; recovery goes through onRetry
            // rather than onRefresh.
            DeviceCLIViewStateEnum.ERROR -> (viewState as? DeviceCLIViewState.Error)?.let {
                ErrorView(
                    title = it.title,
                    onRetry = viewModel::onRetry,
                    contentPadding = PaddingValues(all = 16.dp),
                )
            }

            else -> {}
        }
    }
}

/**
 * Puts the header, the duration controls and the caller's items in one LazyColumn so they scroll
 * together; the caller decides what follows the controls.
 */
@Composable
private fun ContentView(
    selectedDuration: () -> String,
    onSelectDuration: () -> Unit,
    durationFieldState: TextFieldState?,
    onGenerate: () -> Unit,
    isGenerating: () -> Boolean,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { ContentHeader() }
        item {
            DurationControls(
                selectedDuration = selectedDuration,
                onSelectDuration = onSelectDuration,
                durationFieldState = durationFieldState,
                isGenerating = isGenerating,
                onGenerate = onGenerate,
            )
        }
        // Runs in LazyListScope, adding the caller's items after the two fixed ones.
        content()
    }
}

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item.
 */
@Composable
private fun LazyItemScope.ContentHeader() {
    DeviceCliItemDescription()
}

/**
 * selectedDuration and isGenerating arrive as lambdas, so they are read here rather than in the
 * parent, keeping those reads within this composable.
 */
@Composable
private fun DurationControls(
    selectedDuration: () -> String,
    onSelectDuration: () -> Unit,
    durationFieldState: TextFieldState?,
    isGenerating: () -> Boolean,
    onGenerate: () -> Unit,
) {
    // Typing has no effect because onValueChange ignores it. The text changes only after the
    // picker opened by the trailing button leads the view model to publish a new value. The
    // leading button receives the row's height so the two match.
    LabeledTextFieldRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        label = "Duration until connected",
        value = selectedDuration(),
        state = durationFieldState,
        onValueChange = {},
        onTrailingButtonClick = onSelectDuration,
        leadingButton = { height ->
            TLTButton(text = "Generate link", height = height, isLoading = isGenerating(), onClick = onGenerate)
        },
        trailingIcon = { DeviceCliCalendarIcon() },
    )
}

/**
 * Writes the link's remaining time into [timeUntilText] once a second until the caller's scope is
 * cancelled.
 */
private suspend fun CLILinkModel.durationUpdate(timeUntilText: MutableState<String?>) {
    while (true) {
        timeUntilText.value = getDuration()
        // delay is where cancellation of the calling coroutine takes effect. The loop has no other
        // exit, so the function never returns normally.
        delay(1_000)
    }
}

/**
 * Shows one link: an inactivity warning when the link is not active, the underlined URL on one
 * line, the remaining time and an actions icon, plus an overlay while the link is loading.
 */
@Composable
private fun CLILinkListTile(
    link: CLILinkModel,
    onClick: () -> Unit,
    onExplainInactivityWarning: () -> Unit,
    onActions: () -> Unit,
) {
    // The remember key is the duration computed at this recomposition. When it differs from the
    // previous one, a new state object is made, and that also restarts the effect below.
    val durationText = remember(link.getDuration()) { mutableStateOf(link.getDuration()) }
    // Supplies the active flag, URL and loading flag that are read below.
    val linkState = link.state.collectAsState()
    // Measured size of the clickable row, used to size the loading overlay; it stays IntSize.Zero
    // until the first layout pass.
    var tileSizeState by remember { mutableStateOf(IntSize.Zero) }

    // Starts one update loop per duration state. The loop is restarted when that state is
    // replaced, and is cancelled when the tile leaves composition.
    LaunchedEffect(durationText) {
        link.durationUpdate(timeUntilText = durationText)
    }

    Box {
        // Modifier order matters here: clickable and onGloballyPositioned come before padding, so
        // both the tap area and the measured size include the 16 by 12 dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .onGloballyPositioned { layoutCoordinates ->
                    tileSizeState = layoutCoordinates.size
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The warning icon has its own click handler without ripple and takes taps on itself,
            // so those taps open the explanation instead of the tile's onClick.
            if (!linkState.value.active) {
                Icon(
                    painter = painterResource(id = R.drawable.warning_triangle),
                    contentDescription = "Explain inactivity warning",
                    modifier = Modifier.clickableWithoutIndication(
                        onClick = onExplainInactivityWarning,
                    ),
                )
            }
            // Weight 1 gives this column the width left after the icons, so a long URL is cut with
            // an ellipsis and the actions icon stays at the end.
            Column(
                modifier = Modifier.weight(weight = 1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = linkState.value.url,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline,
                    ),
                )
                Spacer(modifier = Modifier.height(height = 4.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.clock),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6F),
                    )
                    Spacer(modifier = Modifier.height(height = 4.dp))
                    // A null from getDuration means there is no remaining-time text, and the tile
                    // shows Timed out.
                    Subtitle(text = durationText.value ?: "Timed out.", maxLines = 1)
                }
            }
            // Has a handler separate from the tile click, so opening actions does not also open
            // the link.
            Icon(
                painter = painterResource(id = R.drawable.ellipsis_vertical),
                contentDescription = "Actions",
                modifier = Modifier.clickableWithoutIndication(
                    onClick = onActions,
                ),
            )
        }
        // Drawn after the Row inside the Box, so while the link is loading the overlay sits on top
        // of the tile at its measured size.
        if (linkState.value.loading) SizedOverlay(size = tileSizeState)
    }
}
