/*
 * Renders a screen of device web UI links from a view model's state flows, switching with an
 * animation between loading, content, empty and error layouts. Content and empty share one
 * pull-to-refresh list whose header holds a title, a description and a duration field with a
 * generate button. A date-time dialog, opened from that field, reports the chosen moment back to
 * the view model as epoch milliseconds. Each link tile collects its own state flow and re-reads
 * its remaining duration every second.
 */
package com.renvozo.rms.composition.presentation.view.device.web_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.features.device_web_ui.DeviceWebUIViewState
import com.renvozo.features.device_web_ui.WebUILinkModel
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.date_picker.TLTDateTimePickerDialog
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.compose.text_field.LabeledTextFieldRow
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collapses each sealed state to an enum value so AnimatedContent animates only when the kind of
 * state changes; two different Content instances (for example, a refreshed list) map to the same
 * CONTENT target and swap without a transition.
 */
private fun DeviceWebUIViewState.toEnum() = when (this) {
    is DeviceWebUIViewState.Loading -> DeviceWebUIViewStateEnum.LOADING
    is DeviceWebUIViewState.Content -> DeviceWebUIViewStateEnum.CONTENT
    is DeviceWebUIViewState.Empty -> DeviceWebUIViewStateEnum.EMPTY
    is DeviceWebUIViewState.Error -> DeviceWebUIViewStateEnum.ERROR
}

@Composable
fun DeviceWebUIView(viewModel: DeviceWebUIViewModel) {
    val uiState by viewModel.viewState.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isGenerating by viewModel.isGenerating.collectAsState()
    val durationUntilField by viewModel.durationUntilField.collectAsState()
    val durationUntilFieldError by viewModel.durationUntilFieldError.collectAsState()
    // Holds the field decoration derived from the error flow; a null error maps back to null,
    // which clears any earlier Error state.
    var durationUntilFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // Keyed on the error value, so the decoration is recomputed only when the error changes, and
    // only after the composition that observed it.
    LaunchedEffect(durationUntilFieldError) {
        durationUntilFieldState = durationUntilFieldError?.let { TextFieldState.Error(it) }
    }

    val dateDialogState = rememberMaterialDialogState()
    // Bounds and the initial date are passed as lambdas, so the dialog reads the view model's
    // current values when it uses them rather than values captured at this composition.
    TLTDateTimePickerDialog(
        state = dateDialogState,
        initialDateMillis = { viewModel.selectedDurationUntilMillis },
        onSelected = { viewModel.onDurationUntilSelected(ZonedDateTime.of(it, ZoneId.systemDefault()).toInstant().toEpochMilli()) },
        minMillis = { viewModel.minTimeMillis },
        maxMillis = { viewModel.maxTimeMillis }
    )

    AnimatedContent(uiState.toEnum(), label = "animation_web_ui_state") { refreshableType ->
        when (refreshableType) {
            DeviceWebUIViewStateEnum.LOADING -> {
                // AnimatedContent still composes the outgoing branch during a transition, while
                // uiState already holds the newest value; this guard and the safe casts below skip
                // drawing a branch whose state no longer matches instead of failing a cast.
                if (uiState !is DeviceWebUIViewState.Loading) return@AnimatedContent
                LoadingIndicatorView()
            }

            DeviceWebUIViewStateEnum.CONTENT -> {
                val state = uiState as? DeviceWebUIViewState.Content ?: return@AnimatedContent
                // Content and Empty both reuse the same header, so a link can be generated even
                // when the list has no entries.
                RefreshableView(isRefreshing = { isRefreshing }, onRefresh = viewModel::onRefresh) {
                    ContentView(
                        selectedDuration = { durationUntilField },
                        onSelectDuration = { dateDialogState.show() },
                        durationFieldState = durationUntilFieldState,
                        onGenerate = { viewModel.onGenerate() },
                        isGenerating = { isGenerating }
                    ) {
                        // The key joins the index with the link's current state value; when that
                        // value changes, the key changes, so the list treats it as a new item and
                        // the tile's remembered countdown and measured size start fresh. For
                        // example, index 0 gives "0:" followed by the state's string form.
                        items(
                            count = state.links.count(),
                            key = { "${it}:${state.links[it].state.value}" }
                        ) {
                            // The trailing lambda is the tile's onActions handler; all three
                            // callbacks pass the same link model to the view model.
                            WebUILinkListTile(state.links[it], onClick = { viewModel.onOpen(state.links[it]) }, { viewModel.onExplainInactivityWarning(state.links[it]) }) {
                                viewModel.onActions(state.links[it])
                            }
                        }
                    }
                }
            }

            DeviceWebUIViewStateEnum.EMPTY -> {
                val state = uiState as? DeviceWebUIViewState.Empty ?: return@AnimatedContent
                RefreshableView(isRefreshing = { isRefreshing }, onRefresh = viewModel::onRefresh) {
                    ContentView(
                        selectedDuration = { durationUntilField },
                        onSelectDuration = { dateDialogState.show() },
                        durationFieldState = durationUntilFieldState,
                        onGenerate = { viewModel.onGenerate() },
                        isGenerating = { isGenerating }
                    ) {
                        item { EmptyView(message = state.message) }
                    }
                }
            }

            DeviceWebUIViewStateEnum.ERROR -> {
                val error = uiState as? DeviceWebUIViewState.Error ?: return@AnimatedContent
                // The error layout has no refresh wrapper; the only way back is the retry
                // callback.
                ErrorView(title = error.title, contentPadding = PaddingValues(16.dp)) {
                    viewModel.onRetry()
                }
            }
        }
    }
}

@Composable
private fun ContentView(
    selectedDuration: () -> String,
    onSelectDuration: () -> Unit,
    durationFieldState: TextFieldState?,
    onGenerate: () -> Unit,
    isGenerating: () -> Boolean,
    content: LazyListScope.() -> Unit
) {
    // The list always starts with three fixed items (title, description, duration row), followed
    // by whatever the caller's content adds.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Subtitle(text = stringResource(R.string.web_ui_title))
        }
        item(content = ComposableSingletonsDeviceWebUIView.description)
        item {
            // The no-op onValueChange drops typed edits, so the field always shows
            // selectedDuration(); the value changes only through the picker opened by the trailing
            // button.
            LabeledTextFieldRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                label = stringResource(R.string.duration_until_connected),
                value = selectedDuration(),
                state = durationFieldState,
                onValueChange = {},
                onTrailingButtonClick = onSelectDuration,
                leadingButton = { height ->
                    TLTButton(text = stringResource(R.string.generate_link), height = height, isLoading = isGenerating(), onClick = onGenerate)
                },
                trailingIcon = ComposableSingletonsDeviceWebUIView.calendarIcon
            )
        }
        // Runs the caller's LazyListScope builder after the header, so its items come below the
        // duration row.
        content()
    }
}

@Composable
private fun WebUILinkListTile(model: WebUILinkModel, onClick: () -> Unit, onExplainInactivityWarning: () -> Unit, onActions: () -> Unit) {
    // Keyed on the current getDuration() result: when a recomposition sees a different value, a
    // new MutableState is created, and that new object also restarts the polling effect below.
    val durationUntilInactive = remember(model.getDuration()) { mutableStateOf(model.getDuration()) }
    val state = model.state.collectAsState()
    // Last measured size of the tile row, used to size the loading overlay so it covers the row.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    // Polls model.duration once a second for the countdown text. The loop runs until the tile
    // leaves composition, or restarts when the model or the duration state it writes is replaced.
    LaunchedEffect(model, durationUntilInactive) {
        // Child coroutine of the effect, so it is cancelled together with it.
        launch {
            flow {
                while (true) {
                    emit(model.getDuration())
                    delay(1_000)
                }
            }
                .distinctUntilChanged()
                .collectLatest {
                    durationUntilInactive.value = it
                }
        }
    }
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .onGloballyPositioned { boxSize.value = it.size }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The warning icon appears only for inactive links, and its tap target calls the
            // inactivity explanation instead of the row's open action.
            if (!state.value.active) {
                Icon(painter = painterResource(R.drawable.warning_triangle), contentDescription = "Explain inactivity warning", modifier = Modifier.clickableWithoutIndication(onClick = onExplainInactivityWarning))
            }
            Column(Modifier.weight(1f)) {
                // The URL is kept to one unwrapped line and cut with an ellipsis, so long links do
                // not push the actions icon out of the row.
                Text(text = state.value.url,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    Icon(painter = painterResource(R.drawable.clock), contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null duration is shown as "Timed out."; any non-null string is shown as it
                    // is.
                    Subtitle(text = durationUntilInactive.value ?: "Timed out.", maxLines = 1)
                }
            }
            Icon(painter = painterResource(R.drawable.ellipsis_vertical), contentDescription = "Actions", modifier = Modifier.clickableWithoutIndication(onClick = onActions))
        }
        // Drawn inside the Box after the row, so while the link is loading it sits on top of the
        // row at the measured size.
        if (state.value.loading) {
            SizedOverlay(size = boxSize.value)
        }
    }
}
