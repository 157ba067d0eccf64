/*
 * Runs the auto-scan wizard for a remote access entry: a strip of step titles sits above a pager
 * with one page per step. The pages are a device picker with scan status, a radio list of scanned
 * IPs, a radio list of ports for the selected IP, and the manual entry form. Swiping is turned
 * off, so pages change only through the Previous/Next buttons. Those go through a local wrapper
 * that both animates the pager and reports the new index to the caller. Selections, enabled flags
 * and field state all come from the caller, so this UI holds no selection of its own beyond the
 * current page.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.create_or_update.auto_scan.AutoScanStep
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanState
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIP
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIPPort
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTRadioButton
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.CreateNewOrUpdateRemoteAccessManualView
import com.renvozo.rms.features.common.text_field.InputField

import kotlinx.coroutines.launch

@Composable
fun DeviceIPSelection(
    autoScanState: CreateRemoteAccessAutoScanState,
    ipList: List<DeviceIP>,
    previousStepEnabled: Boolean,
    nextStepEnabled: Boolean,
    onStepChanged: (Int) -> Unit,
    onScan: () -> Unit,
    onSubmit: () -> Unit,
    steps: List<AutoScanStep>,
    onPortSelected: (selectedPort: DeviceIPPort) -> Unit,
    onIPSelected: (selectedDeviceIP: DeviceIP) -> Unit,
    device: InputField,
    name: InputField,
    ip: InputField,
    port: InputField,
    protocol: InputField,
    availableProtocols: List<RemoteAccessProtocol>,
    showNetworkLevelAuth: Boolean,
    isNetworkLevelAuthEnabled: Boolean,
    onNetworkLevelAuthChanged: () -> Unit,
    onExplainNetworkLevelAuth: () -> Unit,
) {

    // Saveable copy of the pager's page, starting at 0 and kept in step by the effect below;
    // Progress reads this value rather than the pager state.
    var currentPage by rememberSaveable {mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // The page count is a lambda, so it reads steps.size on each query and a new steps list
    // changes the page count without recreating the state.
    val pagerState = rememberPagerState(pageCount = {
        steps.size
    })
    // This shadows the parameter, and inside its own initializer the name still resolves to the
    // caller's callback. So each step change launches the scroll animation and notifies the caller
    // at once, before the animation has finished. Every later step change in this function goes
    // through this wrapper.
    val onStepChanged: (Int) -> Unit = { index ->
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
        onStepChanged(index)
    }

    // Keyed on the pager's page, so it re-runs after each page change and copies the new index
    // into currentPage.
    LaunchedEffect(pagerState.currentPage) {
        currentPage = pagerState.currentPage
    }

    // Re-runs whenever the scan state changes. If a scan completes while the device page is
    // showing, the wizard advances by itself, for example from page 0 to page 1.
    LaunchedEffect(autoScanState) {
        if(autoScanState is CreateRemoteAccessAutoScanState.Scanned) {
            if(steps[pagerState.currentPage] == AutoScanStep.SELECT_DEVICE) {
                onStepChanged(pagerState.currentPage + 1)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Column {
            Progress(steps, currentPage)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // User scrolling is disabled, so the pager moves only through animateScrollToPage calls.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
        ) {page ->
            val step = steps[page]
            Column(modifier = Modifier.fillMaxSize()) {
                // The weight gives this scrollable area all the height left over, which keeps the
                // Actions row pinned below it however long the page content is.
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .verticalScroll(state = rememberScrollState())
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                ) {
                    when(step) {
                        AutoScanStep.SELECT_DEVICE -> {
                            ScanDeviceViewComponent(device, autoScanState)
                        }
                        AutoScanStep.SELECT_IP -> {
                            SelectIPViewComponent(ipList, onIPSelected)
                        }
                        AutoScanStep.SELECT_PORT -> {
                            // Ports come from the first IP whose selected flag is set; if no IP is
                            // selected, the list is empty and no rows are drawn.
                            SelectPortViewComponent(ipList.find { it.selected }?.ports ?: listOf(), onPortSelected)
                        }
                        AutoScanStep.SUBMIT -> {
                            CreateNewOrUpdateRemoteAccessManualView(
                                name = name,
                                ip = ip,
                                port = port,
                                protocol = protocol,
                                availableProtocols = availableProtocols,
                                showNetworkLevelAuth = showNetworkLevelAuth,
                                isNetworkLevelAuthEnabled = isNetworkLevelAuthEnabled,
                                onNetworkLevelAuthChanged = onNetworkLevelAuthChanged,
                                onExplainNetworkLevelAuth = onExplainNetworkLevelAuth
                            )
                        }
                    }
                }
                // On the device step the left button starts a scan instead of going back, and it
                // shows loading while the state is Scanning. On the submit step the right button
                // calls onSubmit and reads "Add".
                Actions(
                    modifier = Modifier
                        .padding(all = 16.dp),
                    onPrevious = {
                        if (steps[page] == AutoScanStep.SELECT_DEVICE) {
                            onScan()
                        } else {
                            // Steps back from the pager's current page, for example from page 2 to
                            // page 1.
                            onStepChanged(pagerState.currentPage - 1)
                        }
                    },
                    previousEnabled = previousStepEnabled,
                    previousLoading = autoScanState is CreateRemoteAccessAutoScanState.Scanning,
                    previousTitle = if (steps[page] == AutoScanStep.SELECT_DEVICE) "Scan device" else "Previous",
                    onNext = {
                        if (steps[page] == AutoScanStep.SUBMIT) {
                            onSubmit()
                        } else {
                            onStepChanged(pagerState.currentPage + 1)
                        }
                    },
                    nextEnabled = nextStepEnabled,
                    nextTitle = if (steps[page] == AutoScanStep.SUBMIT) "Add" else "Next"
                )
            }
        }
    }
}

/**
 * The when is an expression with no else branch, so it must cover every AutoScanStep value, and a
 * new step value will not compile until it gets a title here.
 */
private fun getTitle(step: AutoScanStep): String {
    return when(step) {
        AutoScanStep.SELECT_DEVICE -> "Select device"
        AutoScanStep.SELECT_IP -> "Select IP"
        AutoScanStep.SELECT_PORT -> "Select port"
        AutoScanStep.SUBMIT -> "Submit"
    }
}

/**
 * Draws one bar and title per step. Every step at or before currentPage is highlighted, so with
 * currentPage 1 of four steps, the first two bars use the primary color and bold titles.
 */
@Composable
private fun Progress(
    steps: List<AutoScanStep>,
    currentPage: Int,
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        steps.withIndex().forEach { (index, step) ->
            val weight = 1f / steps.size
            val targetProgressColor =
                if (currentPage >= index) {
                    MaterialTheme.colorScheme.primary
                } else {
                    unselectedTabItemColor
                }

            // The bar color fades linearly to its target over 100 ms when the page changes,
            // instead of switching at once.
            val progressColor by
            animateColorAsState(
                targetProgressColor,
                tween(
                    durationMillis = 100,
                    easing = LinearEasing,
                ),
                label = "animation_step_progress_color",
            )
            // Steps not yet reached keep the content color at 60% alpha, so their titles look
            // dimmed.
            val targetTitleColor =
                if (currentPage >= index) {
                    LocalContentColor.current
                } else {
                    LocalContentColor.current.copy(
                        alpha = 0.6f,
                    )
                }
            val titleColor by
            animateColorAsState(
                targetTitleColor,
                tween(
                    durationMillis = 100,
                    easing = LinearEasing,
                ),
                label = "animation_step_title_color",
            )
            Column(
                modifier = Modifier.weight(weight).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(4.dp)
                            .background(progressColor),
                )
                Text(
                    text = getTitle(step),
                    style =
                        cardSubtitleTextStyle().copy(
                            color = titleColor,
                            fontWeight = if (currentPage >= index) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        ),
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Shows the device field and, below it, the scan status. The field's state comes from device.state
 * as a flow, and any error string on it becomes an error state for the field.
 */
@Composable
private fun ColumnScope.ScanDeviceViewComponent(
    device: InputField,
    autoScanState: CreateRemoteAccessAutoScanState,
) {
    val state by device.state.collectAsState()
    // Set only by the effect below, so an error shows once that effect has run and clears to null
    // when state.error becomes null.
    var textFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    LaunchedEffect(state.error) {
        textFieldState = state.error?.let { TextFieldState.Error(text = it) }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The field never takes typed text. A tap only invokes device.onClick.
        LabeledClickOnlySearchTextField(
            label = "Device",
            value = state.value,
            enabled = state.enabled,
            required = device.required,
            placeHolderText = state.placeholder,
            state = textFieldState,
            onExplanation = if(device.onExplain != null) {
                { device.onExplain?.invoke() }
            } else null,
            onClick = {device.onClick?.invoke() }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Shows "Scanning..." while a scan runs and the error title after a failed scan; every
        // other state shows nothing here.
        when(autoScanState) {
            is CreateRemoteAccessAutoScanState.Scanning -> {
                ScanDeviceViewComponentProgressText("Scanning...")
            }
            is CreateRemoteAccessAutoScanState.ScanError -> {
                ScanDeviceViewComponentProgressText(autoScanState.title)
            }
            else -> {}
        }

    }

}

/**
 * Centered status line that wraps to at most five lines.
 */
@Composable
private fun ScanDeviceViewComponentProgressText(title: String) {
    Text(
        modifier = Modifier,
        text = title,
        textAlign = TextAlign.Center,
        maxLines = 5,
        style = MaterialTheme.typography.titleSmall
    )
}

@Composable
private fun ColumnScope.SelectIPViewComponent(
    ipList: List<DeviceIP>,
    onIPSelected: (selectedDeviceIP: DeviceIP) -> Unit,
) {
    // The radio state comes from each DeviceIP's selected flag and not from local state. A tap
    // only calls onIPSelected, and the row changes once the caller passes in an updated list.
    ipList.forEachIndexed { i, ip ->
        RadioListTile(
            selected = ip.selected,
            title = ip.value,
            onSelected = {
                onIPSelected(ip)
            }
        )
        // Dividers go only between rows, so three IPs give two dividers.
        if(i<ipList.size-1) {
            TLTDivider()
        }
    }

}

@Composable
private fun ColumnScope.SelectPortViewComponent(
    portList: List<DeviceIPPort>,
    onPortSelected: (selectedPort: DeviceIPPort) -> Unit,
) {
    // Same pattern as the IP list: the selected flag drives the radio, the row shows visualValue,
    // and a tap is passed to onPortSelected.
    portList.forEachIndexed { i, port ->
        RadioListTile(
            selected = port.selected,
            title = port.visualValue,
            onSelected = {
                onPortSelected(port)
            }
        )
        // Divider between rows only, none after the last port.
        if(i<portList.size-1) {
            TLTDivider()
        }
    }
}

/**
 * The click handler sits on the whole row and uses no indication, so a tap anywhere on the row
 * selects it.
 */
@Composable
private fun RadioListTile(
    selected: Boolean,
    title: String,
    onSelected: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutIndication(
                onClick = onSelected
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TLTRadioButton(
            selected,
            null,
        )

        // Long titles are cut to one line with an ellipsis.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Two buttons of equal width side by side; only the left one can show a loading state, and the
 * right one has no default for its enabled flag, so callers must always pass it.
 */
@Composable
private fun Actions(
    modifier: Modifier,
    onPrevious: () -> Unit,
    previousEnabled: Boolean = true,
    previousLoading: Boolean = false,
    previousTitle: String = "Previous",
    onNext: () -> Unit,
    nextEnabled: Boolean,
    nextTitle: String = "Next",
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        TLTButton(
            modifier = Modifier.weight(1.0f),
            text = previousTitle,
            isEnabled = previousEnabled,
            isLoading = previousLoading,
            onClick = onPrevious,
        )

        TLTButton(
            modifier = Modifier.weight(1.0f),
            text = nextTitle,
            isEnabled = nextEnabled,
            onClick = onNext,
        )
    }
}
