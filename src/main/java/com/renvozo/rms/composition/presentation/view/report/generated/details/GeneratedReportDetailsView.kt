/*
 * Renders the generated-report details screen from the view model's state. The state is collected
 * and reduced to a `GeneratedReportDetailsViewStateEnum` key, and `AnimatedContent` switches on
 * that key between generating, error, loading, content and empty layouts. Each branch reads the
 * current state again and casts it, so a branch draws nothing if the state no longer matches its
 * key. `Generating` and `GenerationError` share one layout: a weighted inner column centres the
 * message, and anything after it sits at the bottom. `Content` turns the list of report sections
 * into lazy list entries, dispatches on section class and type, and sends device clicks back to
 * the view model.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewState
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.ConnectionDowntime
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.ConnectionType
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.ConnectionUptime
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.DataUsage
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.DeviceDowntime
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.DeviceUptime
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.GeneralInfo
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.Operators
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.Signal
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.Temperature
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.devicesList

/**
 * Entry point of the screen; user actions only call `onBack`, `onRetry` or `onDeviceClick` on the
 * view model, and everything else comes from its state.
 */
@Composable
fun GeneratedReportDetailsView(viewModel: GeneratedReportDetailsViewModel) {
    // `collectAsState` with no initial value needs a `StateFlow`; every new emission recomposes
    // the readers of `viewState.value`.
    val viewState = viewModel.viewState.collectAsState()
    // `derivedStateOf` only notifies readers when the mapped key changes. Two `Content` emissions
    // in a row give the same key, so no animation runs, but the `CONTENT` branch still recomposes
    // with the new data because it reads `viewState.value` itself.
    val viewStateEnum = remember {
        derivedStateOf {
            when (viewState.value) {
                is GeneratedReportDetailsViewState.Idle -> GeneratedReportDetailsViewStateEnum.IDLE
                is GeneratedReportDetailsViewState.Generating -> GeneratedReportDetailsViewStateEnum.GENERATING
                is GeneratedReportDetailsViewState.GenerationError -> GeneratedReportDetailsViewStateEnum.GENERATION_ERROR
                is GeneratedReportDetailsViewState.GenerationNotPossible -> GeneratedReportDetailsViewStateEnum.GENERATION_NOT_POSSIBLE
                is GeneratedReportDetailsViewState.Loading -> GeneratedReportDetailsViewStateEnum.LOADING
                is GeneratedReportDetailsViewState.Content -> GeneratedReportDetailsViewStateEnum.CONTENT
                is GeneratedReportDetailsViewState.Error -> GeneratedReportDetailsViewStateEnum.ERROR
                is GeneratedReportDetailsViewState.NoInformation -> GeneratedReportDetailsViewStateEnum.NO_INFORMATION
            }
        }
    }
    // The animation is keyed by the enum, not by the state object. While a transition runs, the
    // outgoing branch is still composed but `viewState.value` already holds the new state, so its
    // cast fails and it draws nothing. For example, on `Loading` → `Content` the `LOADING` branch
    // fails its `is` check and fades out empty. `IDLE` falls into the `else` branch and shows
    // nothing.
    AnimatedContent(
        targetState = viewStateEnum.value,
        label = "animation_view_state"
    ) { state ->
        when (state) {
            // Shows the title, message and spinner that the `Generating` state carries.
            GeneratedReportDetailsViewStateEnum.GENERATING -> {
                (viewState.value as? GeneratedReportDetailsViewState.Generating)?.let {
                    Generating(it)
                }
            }
            // Reuses the error layout, but the button says "Close" and leaves the screen instead
            // of retrying.
            GeneratedReportDetailsViewStateEnum.GENERATION_NOT_POSSIBLE -> {
                (viewState.value as? GeneratedReportDetailsViewState.GenerationNotPossible)?.let {
                    GenerationError(
                        title = it.message.title,
                        message = it.message.value,
                        action = "Close",
                        onAction = { viewModel.onBack() },
                    )
                }
            }
            // Leaves `action` at its default "Retry" label, so the button retries through the view
            // model.
            GeneratedReportDetailsViewStateEnum.GENERATION_ERROR -> {
                (viewState.value as? GeneratedReportDetailsViewState.GenerationError)?.let {
                    GenerationError(
                        title = it.message.title,
                        message = it.message.value,
                        onAction = { viewModel.onRetry() },
                    )
                }
            }
            // The loading layout needs no state data, so a type check is enough here instead of a
            // cast.
            GeneratedReportDetailsViewStateEnum.LOADING -> {
                if (viewState.value is GeneratedReportDetailsViewState.Loading)
                    LoadingIndicatorView()
            }
            // Inside `onDeviceClick`, `it` is the lambda's own parameter, the clicked device. It
            // shadows the outer `it`, which is the `Content` state.
            GeneratedReportDetailsViewStateEnum.CONTENT -> {
                (viewState.value as? GeneratedReportDetailsViewState.Content)?.let {
                    Content(
                        information = it.information,
                        onDeviceClick = { viewModel.onDeviceClick(it) },
                    )
                }
            }
            // A null `title` becomes an empty string through `orEmpty()`, while `message` is
            // passed through as it is.
            GeneratedReportDetailsViewStateEnum.ERROR -> {
                (viewState.value as? GeneratedReportDetailsViewState.Error)?.let {
                    com.renvozo.rms.compose.components.views.ErrorView(
                        title = it.title.orEmpty(),
                        message = it.message,
                        contentPadding = PaddingValues(16.dp),
                        onRetry = { viewModel.onRetry() },
                    )
                }
            }
            // An empty result offers only one button, "Close", which goes back through the view
            // model.
            GeneratedReportDetailsViewStateEnum.NO_INFORMATION -> {
                (viewState.value as? GeneratedReportDetailsViewState.NoInformation)?.let {
                    EmptyView(
                        message = it.message,
                        contentPadding = PaddingValues(16.dp),
                        buttons = listOf(
                            EmptyViewButton(
                                "Close",
                                onClick = { viewModel.onBack() }
                            )
                        )
                    )
                }
            }
            else ->{}
        }
    }
}

/**
 * Both texts are optional, and the spinner always shows under whatever text is present.
 */
@Composable
private fun Generating(generating: GeneratedReportDetailsViewState.Generating) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // `weight(1f)` gives this column all the height left in the outer column, so its centred
        // block sits in the middle of the screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is drawn only when it is non-null; it has no spacer above it, so it starts
            // the centred block.
            generating.message.title?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The 12dp spacer sits inside the `let`, so the gap appears only when a message is
            // present.
            generating.message.value?.let {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    ),
                )
            }
            // Keeps the spinner 24dp below the text; with no title and no message, it is the
            // spinner that gets centred.
            Spacer(modifier = Modifier.height(24.dp))
            TLTCircularProgressIndicator()
        }
    }
}

/**
 * Every parameter is optional. With `onAction` null, no button is drawn, and only the icon and any
 * texts stay centred.
 */
@Composable
private fun GenerationError(
    title: String? = null,
    message: String? = null,
    action: String = "Retry",
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed 48dp cross icon tinted with the theme's error colour; it is drawn even when
            // `title` and `message` are both null.
            Icon(
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.error,
                painter = painterResource(R.drawable.xmark),
                contentDescription = "",
            )
            // The 24dp gap below the icon is always present, whether or not the texts below it
            // exist.
            Spacer(modifier = Modifier.height(24.dp))
            title?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            // As in `Generating`, the 12dp gap comes only with the message.
            message?.let {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    ),
                )
            }
        }
        // The button is outside the weighted column, so it is pinned to the bottom. The outer
        // `spacedBy` puts 16dp between it and the centred block.
        onAction?.let {
            TLTButton(text = action, onClick = it)
        }
    }
}

/**
 * Draws report sections in the order of `information`, one lazy entry per section, except
 * `Devices`, which adds its own entries.
 */
@Composable
private fun Content(
    information: List<GeneratedReportDetails>,
    onDeviceClick: (GeneratedReportDetails.Devices.Device) -> Unit,
) {
    // The 8dp top padding applies once, above the first section, and is separate from the spacers
    // placed between sections.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(top = 8.dp),
    ) {
        // `index` is the position in `information`, not in the lazy list. Only the section at
        // index 0 skips the leading spacer, even though a `Devices` section adds several entries.
        information.forEachIndexed { index, data ->
            when (data) {
                is GeneratedReportDetails.DataUsage -> {
                    item {
                        // For example, with `[GeneralInfo, DataUsage]`, `GeneralInfo` gets no gap
                        // and `DataUsage` gets 16dp above it.
                        if (index > 0)
                            Spacer(modifier = Modifier.height(16.dp))
                        DataUsage(data)
                    }
                }
                is GeneratedReportDetails.GeneralInfo -> {
                    item {
                        if (index > 0)
                            Spacer(modifier = Modifier.height(16.dp))
                        GeneralInfo(data)
                    }
                }
                is GeneratedReportDetails.Params -> {
                    // The spacer and the chosen section are inside one `item`, so they scroll and
                    // recompose together.
                    item {
                        if (index > 0)
                            Spacer(modifier = Modifier.height(16.dp))
                        // `data.type` picks which composable draws this `Params` section. Any
                        // other type draws no section, but the 16dp spacer is still emitted when
                        // `index > 0`.
                        when (data.type) {
                            GeneratedReportDetails.Params.Type.CONNECTION_DOWNTIME -> {
                                ConnectionDowntime(data)
                            }
                            GeneratedReportDetails.Params.Type.CONNECTION_UPTIME -> {
                                ConnectionUptime(data)
                            }
                            GeneratedReportDetails.Params.Type.DEVICE_DOWNTIME -> {
                                DeviceDowntime(data)
                            }
                            GeneratedReportDetails.Params.Type.DEVICE_UPTIME -> {
                                DeviceUptime(data)
                            }
                            GeneratedReportDetails.Params.Type.SIGNAL -> {
                                Signal(data)
                            }
                            GeneratedReportDetails.Params.Type.TEMPERATURE -> {
                                Temperature(data)
                            }
                            else -> {}
                        }
                    }
                }
                is GeneratedReportDetails.Stats -> {
                    // `Stats` sections pass only `data.list` to their composable. As with
                    // `Params`, a type not listed here draws nothing besides the possible spacer.
                    item {
                        if (index > 0)
                            Spacer(modifier = Modifier.height(16.dp))
                        when (data.type) {
                            GeneratedReportDetails.Stats.Type.CONNECTION_TYPE -> {
                                ConnectionType(data.list)
                            }
                            GeneratedReportDetails.Stats.Type.OPERATORS -> {
                                Operators(data.list)
                            }
                            else -> {}
                        }
                    }
                }
                is GeneratedReportDetails.Devices -> {
                    // A device list that is not first gets its own entry: a 32dp gap and a
                    // divider, larger than the 16dp used between the other sections.
                    if (index > 0) {
                        item {
                            Spacer(modifier = Modifier.height(32.dp))
                            HorizontalDivider()
                        }
                    }
                    // `devicesList` is called directly in the list builder, not inside `item`, so
                    // it adds its own entries to this `LazyColumn`. Clicks are forwarded unchanged
                    // to the caller's `onDeviceClick`.
                    devicesList(
                        devices = data.list,
                        onDeviceClick = onDeviceClick,
                    )
                }
            }
        }
    }
}
