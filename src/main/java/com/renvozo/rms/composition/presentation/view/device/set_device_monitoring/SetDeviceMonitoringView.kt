/*
 * Renders the device monitoring settings screen from a DeviceMonitoringParamsState, switching
 * between a loading indicator, an error view with retry, and the parameter list. The state is
 * reduced to an enum so AnimatedContent animates only when the kind of state changes, not on every
 * content update. Each branch then re-checks the live state's type before reading its fields. The
 * content branch shows restriction notices followed by one row per parameter, with an Apply button
 * and an optional data-usage button pinned below; period and value edits are forwarded straight to
 * each MonitoringParam.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.renvozo.features.setdevicemonitoring.DeviceMonitoringParamsState
import com.renvozo.features.setdevicemonitoring.DeviceMonitoringRestriction
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView

/**
 * Display label for each period; the when is exhaustive, so a new enum value fails to compile
 * until it is given a label here.
 */
val MonitoringParam.Period.title: String
    get() = when (this) {
        MonitoringParam.Period.MINUTES -> "Minutes"
        MonitoringParam.Period.HOURS -> "Hours"
        MonitoringParam.Period.DAYS -> "Days"
        MonitoringParam.Period.MONTHS -> "Months"
    }

/**
 * Collapses the sealed state to its kind and drops its payload, so two Content states with
 * different params both map to CONTENT and do not start a transition.
 */
internal fun DeviceMonitoringParamsState.toEnum(): DeviceMonitoringParamsStateEnum = when (this) {
    is DeviceMonitoringParamsState.Loading -> DeviceMonitoringParamsStateEnum.LOADING
    is DeviceMonitoringParamsState.Error -> DeviceMonitoringParamsStateEnum.ERROR
    is DeviceMonitoringParamsState.Content -> DeviceMonitoringParamsStateEnum.CONTENT
}

/**
 * onApply and onEstimatedMonthlyDataUsage can only fire from the CONTENT branch, and onRetry only
 * from the ERROR branch.
 */
@Composable
fun SetDeviceMonitoringView(
    state: DeviceMonitoringParamsState,
    onRetry: () -> Unit,
    onApply: () -> Unit,
    onEstimatedMonthlyDataUsage: () -> Unit,
    onExplainParam: (MonitoringParam) -> Unit,
) {
    val stateEnum = state.toEnum()

    // The lambda receives the target enum, but during a transition the outgoing branch is still
    // composed while state already holds the new value.
    AnimatedContent(stateEnum, label = "animation_view_state") { deviceMonitoringParamsState ->
        when (deviceMonitoringParamsState) {
            DeviceMonitoringParamsStateEnum.LOADING -> {
                // While the old loading branch animates out, state may already be Error or
                // Content, so this check guards the smart cast; on a mismatch the branch emits
                // nothing for that frame.
                if (state !is DeviceMonitoringParamsState.Loading) return@AnimatedContent

                LoadingIndicatorView()
            }

            DeviceMonitoringParamsStateEnum.ERROR -> {
                // Same guard as the loading branch; a null title falls back to a fixed heading.
                if (state !is DeviceMonitoringParamsState.Error) return@AnimatedContent

                ErrorView(
                    title = state.title ?: "Unable to load monitoring parameters",
                    message = state.message,
                    contentPadding = PaddingValues(16.dp),
                    onRetry = onRetry
                )
            }

            DeviceMonitoringParamsStateEnum.CONTENT -> {
                // Same guard, required before reading restrictions and params from the content
                // state.
                if (state !is DeviceMonitoringParamsState.Content) return@AnimatedContent

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the list all height left after the button column, so the
                    // buttons stay visible at the bottom however long the list is.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        content = monitoringParamItems(
                            content = state,
                            onExplainParam = onExplainParam
                        )
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TLTButton(
                            text = "Apply",
                            onClick = onApply
                        )

                        // When this flag is off, only the Apply button is shown below the list.
                        if (FeatureFlags.ESTIMATED_MONTHLY_DATA_USAGE) {
                            RMSTextButton(
                                text = "View estimated monthly data usage",
                                onClick = onEstimatedMonthlyDataUsage,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The restrictions first, then one item per parameter keyed by its key.
 */
private fun monitoringParamItems(
    content: DeviceMonitoringParamsState.Content,
    onExplainParam: (MonitoringParam) -> Unit,
): LazyListScope.() -> Unit = {
    content.restrictions.forEach { restriction ->
        item { restriction.ToCompose() }
    }
    items(
        count = content.params.size,
        key = SetDeviceMonitoringItemKey({ _, param -> param.key }, content.params),
        contentType = SetDeviceMonitoringItemContentType(content.params),
    ) { index ->
        val param = content.params[index]
        // The period is collected inside each item, so a period change recomposes only that row
        // and not the whole list.
        val selectedPeriod by param.selectedPeriod.collectAsState()
        // Both change callbacks receive the param back and call its own methods, so edits go to
        // the param object rather than through a screen-level handler.
        SetDeviceMonitoringParamContent(
            param = param,
            selectedPeriod = selectedPeriod,
            onSelectPeriod = { item, period -> item.onChangePeriod(period) },
            onChangeParamValue = { item, value -> item.onChangeValue(value) },
            onExplainParam = onExplainParam,
        )
    }
}

/**
 * Draws one restriction as a dimmed warning icon beside its heading and one bullet line per
 * message.
 */
@Composable
private fun DeviceMonitoringRestriction.ToCompose() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With a null contentDescription, screen readers skip the icon and rely on the text beside
        // it.
        Icon(
            painter = painterResource(R.drawable.warning_triangle),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
        )

        // weight(1f) gives the text column the width left after the icon, so long messages wrap
        // instead of overflowing the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RestrictionText(AnnotatedString(heading))

            messages.forEach { parameter ->
                val string = buildAnnotatedString {
                    append("- ")
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(parameter.title + ":")
                    }
                    append(" " + parameter.value)
                }
                RestrictionText(string)
            }
        }
    }
}

/**
 * Shared style for heading and messages: bodyMedium in onBackground at 60% alpha, the same tint as
 * the warning icon.
 */
@Composable
private fun RestrictionText(string: AnnotatedString) {
    Text(
        text = string,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
        )
    )
}
