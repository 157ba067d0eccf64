package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.DeviceDetailsViewState
import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.features.devicedetails.ProgressChart
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * Collapses each state to its kind so that new data of the same kind compares equal as an
 * AnimatedContent target.
 */
fun DeviceDetailsViewState.toEnum(): DeviceDetailsViewStateEnum {
    return when (this) {
        is DeviceDetailsViewState.Loading -> DeviceDetailsViewStateEnum.LOADING
        is DeviceDetailsViewState.Content -> DeviceDetailsViewStateEnum.CONTENT
        is DeviceDetailsViewState.Error -> DeviceDetailsViewStateEnum.ERROR
    }
}

/**
 * Label text for each chart type.
 */
val ProgressChart.Type.visualName: String
    get() = when (this) {
        ProgressChart.Type.CPU -> "CPU usage"
        ProgressChart.Type.RAM -> "RAM usage"
        ProgressChart.Type.FLASH -> "Flash usage"
    }

@Composable
fun DeviceDetailsView(
    model: DeviceDetailsViewModel
) {
    val viewState by model.viewState.collectAsState()
    val deviceSystemInformationState by model.deviceSystemInformationState.collectAsState()
    val topActions by model.topActions.collectAsState()

    // Animating on the enum rather than the state object means only a change of kind (loading,
    // content, error) starts a transition.
    AnimatedContent(
        targetState = viewState.toEnum(),
        label = "animation_device_details_view_state"
    ) { state ->
        when(state) {
            DeviceDetailsViewStateEnum.LOADING -> {
                // During a transition this lambda also renders the outgoing kind while viewState
                // already holds the new one. The type check makes the outgoing side draw nothing
                // rather than the wrong state.
                if (viewState is DeviceDetailsViewState.Loading) {
                    LoadingIndicatorView()
                }
            }
            DeviceDetailsViewStateEnum.CONTENT -> {
                (viewState as? DeviceDetailsViewState.Content)?.let {
                    // Collected only while content is shown, so these flows are not observed in
                    // the loading or error states.
                    val isRefreshing by model.isRefreshing.collectAsState()
                    val actionsEnabled by model.actionsEnabled.collectAsState()

                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        Content(
                            details = it.data,
                            list = topActions,
                            state = deviceSystemInformationState,
                            isRefreshing = isRefreshing,
                            actionsEnabled = actionsEnabled,
                            delegate = object : ContentDelegate {
                                override fun onRefresh() {
                                    model.refresh()
                                }
                            }
                        )
                    }
                }
            }
            DeviceDetailsViewStateEnum.ERROR -> {
                (viewState as? DeviceDetailsViewState.Error)?.let {
                    ErrorView(
                        title = it.title,
                        padding = PaddingValues(16.dp),
                        onRetry = model::retry
                    )
                }
            }
        }
    }
}

@Composable
private fun Content(
    details: DeviceDetails,
    list: List<DeviceFeatureAction>,
    state: DeviceSystemInformationState,
    isRefreshing: Boolean,
    actionsEnabled: Boolean,
    delegate: ContentDelegate
) {
    RefreshableView(
        isRefreshing = { isRefreshing },
        onRefresh = delegate::onRefresh,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 16.dp
            ),
        ) {
            this.deviceDetailsContentItems(
                details = details,
                delegate = delegate,
                list = list,
                actionsEnabled = actionsEnabled,
                state = state
            )
        }
    }
}
