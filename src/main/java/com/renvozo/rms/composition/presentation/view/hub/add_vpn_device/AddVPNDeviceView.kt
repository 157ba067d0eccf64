/*
 * Renders a screen for adding VPN endpoints in two modes, auto-scan and manual, driven by the
 * flows exposed by AddVPNDeviceViewModel. The top composable collects the state shared by both
 * modes and animates between AutoScanView and ManualView, and each branch collects only the flows
 * that its mode reads. User actions go back to the model as method references, and the model's new
 * state comes back through the same flows. A segmented, swipeable toggle keeps the selected mode
 * in sync in both directions through rememberSwipeableViewModeState. In manual mode, error strings
 * from the model become field states, and the topmost field with an error is scrolled into view.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.swipeable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel
import com.renvozo.features.addvpndevice.EndPointsState
import com.renvozo.features.addvpndevice.Endpoint
import com.renvozo.features.addvpndevice.SelectedClient
import com.renvozo.features.addvpndevice.ViewMode
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen root. The loading overlay is drawn after the column inside the same Box, so it sits on
 * top of everything while isLoading is true.
 */
@Composable
@Suppress("LongMethod")
fun AddVPNDeviceView(
    model: AddVPNDeviceViewModel,
) {
    // These flows are collected outside AnimatedContent because the pop-up, the mode toggle or
    // both mode branches read them.
    val isLoading by model.isLoading.collectAsState()
    val popUp by model.popUp.collectAsState()
    val viewMode by model.viewMode.collectAsState()
    val selectedClient by model.selectedClient.collectAsState()
    val scanEnabled by model.scanEnabled.collectAsState()
    val addEnabled by model.addEnabled.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The pop-up comes first in the column, so when it is shown it pushes the toggle and
            // the mode content down.
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
            )

            ViewModeSelectionButton(
                mode = viewMode,
                onModeSelect = model::onViewModeChanged
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Keyed on viewMode, so switching modes cross-fades the whole branch. weight(1f) gives
            // it all the height left after the pop-up, toggle and spacer, which keeps each mode's
            // button row at the bottom.
            AnimatedContent(
                modifier = Modifier.weight(1f),
                targetState = viewMode,
                label = "animation_mode"
            ) { state ->
                when (state) {
                    ViewMode.AUTO_SCAN -> {

                        // This is collected inside the branch, so the scan state is only observed
                        // while auto-scan content is composed.
                        val endPointsState by model.endPointsState.collectAsState()
                        // The derived value changes only when the kind of scan state changes. For
                        // example, toggling one of three endpoints produces a new Content state,
                        // but the kind stays CONTENT.
                        val endPointsStateEnum by remember {
                            derivedStateOf {
                                endPointsState.endPointsStateEnum
                            }
                        }

                        AutoScanView(
                            client = selectedClient,
                            onSelectDevice = model::onSelectDevice,
                            onScan = model::onScanDevice,
                            onAdd = model::onAdd,
                            scanEnabled = scanEnabled,
                            addEnabled = addEnabled,
                            endPointsStateEnum = endPointsStateEnum,
                            endPointsState = endPointsState,
                            onToggleEndpoint = model::onToggleEndpoint,
                            addOnExistingHub = model.addOnExistingHub
                        )
                    }

                    ViewMode.MANUAL -> {

                        // Each error flow holds null when its field has no error. ManualView turns
                        // each non-null error into a field state.
                        val nameField by model.nameField.collectAsState()
                        val nameFieldError by model.nameFieldError.collectAsState()
                        val ipField by model.ipField.collectAsState()
                        val ipFieldError by model.ipFieldError.collectAsState()
                        val netmaskField by model.netmaskField.collectAsState()
                        val netmaskFieldError by model.netmaskFieldError.collectAsState()
                        val deviceFieldError by model.deviceFieldError.collectAsState()

                        ManualView(
                            nameField = nameField,
                            onNameFieldChanged = model::onNameFieldChanged,
                            nameFieldError = nameFieldError,
                            ipField = ipField,
                            onIPFieldChanged = model::onIPFieldChanged,
                            ipFieldError = ipFieldError,
                            netmaskField = netmaskField,
                            onNetmaskFieldChanged = model::onNetmaskFieldChanged,
                            addOnExistingHub = model.addOnExistingHub,
                            netmaskFieldError = netmaskFieldError,
                            deviceFieldError = deviceFieldError,
                            selectedClient = selectedClient,
                            onSelectDevice = model::onSelectDevice,
                            onExplainSelectDeviceField = model::onExplainDeviceField,
                            onAdd = model::onAdd,
                        )
                    }
                }

            }
        }

        if(isLoading) {
            OverlayLoadingView()
        }
    }
}

/**
 * Puts the intro, the device picker and the scan results in a weighted list, with the Scan and Add
 * buttons pinned below it.
 */
@Composable
@Suppress("LongMethod")
private fun AutoScanView(
    client: SelectedClient?,
    onSelectDevice: () -> Unit,
    onScan: () -> Unit,
    onAdd: () -> Unit,
    scanEnabled: Boolean,
    addEnabled: Boolean,
    endPointsStateEnum: EndPointsStateEnum,
    endPointsState: EndPointsState,
    onToggleEndpoint: (Endpoint) -> Unit,
    addOnExistingHub: Boolean
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 16.dp
            )
        ) {

            item {
                Text(
                    text = "Select a device and scan it for endpoints",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            item {
                SelectDeviceField(
                    client = client,
                    onClick = onSelectDevice,
                    label = "Device",
                    placeHolderText = "Select device"
                )
            }

            // Only CONTENT and SCAN_ERROR add items. In IDLE and SCANNING the list shows only the
            // intro and the device field, and scanning shows up only as the Scan button's loading
            // flag.
            when (endPointsStateEnum) {

                EndPointsStateEnum.CONTENT -> {

                    // The kind and the state arrive as separate arguments, so the cast guards
                    // against them disagreeing. On a mismatch, return@LazyColumn ends the list
                    // builder and only the endpoint items are skipped.
                    val content = endPointsState as? EndPointsState.Content ?: return@LazyColumn

                    // Items have no key, so each row is identified by its position in
                    // content.endpoints.
                    items(count = content.endpoints.size) { index ->
                        EndpointItem(
                            endpoint = content.endpoints[index],
                            onToggleEndpoint = onToggleEndpoint,
                            addOnExistingHub = addOnExistingHub,
                        )
                    }
                }

                EndPointsStateEnum.SCAN_ERROR -> {
                    item {
                        ScanErrorItem(
                            endPointsState = endPointsState
                        )
                    }
                }

                else -> Unit
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The Scan button spins while the state is Scanning, but whether it is enabled depends
            // only on scanEnabled.
            TLTButton(
                modifier = Modifier.weight(1f),
                text = "Scan device",
                isLoading = endPointsState is EndPointsState.Scanning,
                isEnabled = scanEnabled,
                onClick = onScan
            )

            TLTButton(
                modifier = Modifier.weight(1f),
                text = "Add",
                isEnabled = addEnabled,
                onClick = onAdd
            )
        }
    }
}

/**
 * Turns the model's error strings into field states. When errors appear, it scrolls the first
 * errored field in top-to-bottom order into view, then draws the four inputs and an Add button.
 */
@Composable
@Suppress("LongMethod")
private fun ManualView(
    nameField: String,
    onNameFieldChanged: (String) -> Unit,
    nameFieldError: String?,
    ipField: String,
    onIPFieldChanged: (String) -> Unit,
    ipFieldError: String?,
    netmaskField: String,
    onNetmaskFieldChanged: (String) -> Unit,
    addOnExistingHub: Boolean,
    netmaskFieldError: String?,
    deviceFieldError: String?,
    selectedClient: SelectedClient?,
    onSelectDevice: () -> Unit,
    onExplainSelectDeviceField: () -> Unit,
    onAdd: () -> Unit
) {

    // The field states use plain remember and are rebuilt from the model's error flows after
    // recreation. The HasError flags use rememberSaveable and survive it, so a restored error that
    // is already flagged returns early and causes no second scroll.
    val listState = rememberLazyListState()
    var nameFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var nameFieldHasError by rememberSaveable { mutableStateOf(false) }

    var ipFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var ipFieldHasError by rememberSaveable { mutableStateOf(false) }

    var netmaskFieldState by remember { mutableStateOf<TextFieldState?>(null) }

    var deviceFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var deviceFieldHasError by rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on the message text, so it reruns only when the message changes. A null
    // message clears the field's Error state.
    LaunchedEffect(nameFieldError) {
        nameFieldState = nameFieldError?.let { TextFieldState.Error(it) }
    }

    // The screen scrolls only on a change from no error to error: the equality check drops
    // repeats, and the second check drops clearings. Index 1 is the name field, because item 0 is
    // the intro text.
    LaunchedEffect(nameFieldState) {
        val fieldHasError = nameFieldState != null
        if (nameFieldHasError == fieldHasError) return@LaunchedEffect
        nameFieldHasError = fieldHasError

        if (!nameFieldHasError) return@LaunchedEffect
        listState.scrollToIndexIfNotFullyVisible(index = 1)
    }


    LaunchedEffect(ipFieldError) {
        ipFieldState = ipFieldError?.let { TextFieldState.Error(it) }
    }

    LaunchedEffect(ipFieldState) {
        val fieldHasError = ipFieldState != null
        if (ipFieldHasError == fieldHasError) return@LaunchedEffect
        ipFieldHasError = fieldHasError

        // The IP field scrolls only when the name field is clear, so the topmost errored field
        // wins. If both fields are in error, the name effect scrolls to 1 and this effect stops at
        // nameFieldState.
        if (nameFieldState != null || !ipFieldHasError) return@LaunchedEffect
        listState.scrollToIndexIfNotFullyVisible(index = 2)
    }

    LaunchedEffect(netmaskFieldError) {
        netmaskFieldState = netmaskFieldError?.let { TextFieldState.Error(it) }
    }

    // The netmask has no saved flag, so any change to a non-null state scrolls to index 3 when
    // name and IP are clear. A new message counts as a change here, whereas for the other fields
    // it does not.
    LaunchedEffect(netmaskFieldState) {
        val fieldHasError = netmaskFieldState != null

        if (nameFieldState != null || ipFieldState != null || !fieldHasError) return@LaunchedEffect
        listState.scrollToIndexIfNotFullyVisible(index = 3)
    }


    LaunchedEffect(deviceFieldError) {
        deviceFieldState = deviceFieldError?.let { TextFieldState.Error(it) }
    }

    // The device field is index 4 and scrolls only when the name, IP and netmask fields are all
    // clear.
    LaunchedEffect(deviceFieldState) {
        val fieldHasError = deviceFieldState != null
        if (deviceFieldHasError == fieldHasError) return@LaunchedEffect
        deviceFieldHasError = fieldHasError

        if (nameFieldState != null || ipFieldState != null || netmaskFieldState != null || !deviceFieldHasError) return@LaunchedEffect
        listState.scrollToIndexIfNotFullyVisible(index = 4)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 16.dp
            )
        ) {

            item {
                Text(
                    text = "Enter the endpoint details",
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The name is required only for a new hub, while the netmask and the device are
            // required only when adding on an existing hub.
            item {
                NameFieldItem(
                    required = !addOnExistingHub,
                    nameField = nameField,
                    onNameFieldChanged = onNameFieldChanged,
                    state = nameFieldState
                )
            }

            item {
                IpFieldItem(
                    ipField = ipField,
                    onIPFieldChanged = onIPFieldChanged,
                    state = ipFieldState
                )
            }

            item {
                NetmaskFieldItem(
                    enabled = addOnExistingHub,
                    netmaskField = netmaskField,
                    onNetmaskFieldChanged = onNetmaskFieldChanged,
                    state = netmaskFieldState
                )
            }

            item {
                SelectDeviceField(
                    client = selectedClient,
                    onClick = onSelectDevice,
                    required = addOnExistingHub,
                    onExplanation = onExplainSelectDeviceField,
                    state = deviceFieldState,
                    label = "VPN network device",
                    placeHolderText = "Select device"
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Unlike the auto-scan Add button, this one has no isEnabled argument, so it can
            // always be pressed.
            TLTButton(
                modifier = Modifier.weight(1f),
                text = "Add",
                onClick = onAdd
            )
        }
    }
}

// The scan state's kind, for readers that only care when the kind changes.
private val EndPointsState.endPointsStateEnum: EndPointsStateEnum
    get() = when (this) {
        is EndPointsState.Idle -> EndPointsStateEnum.IDLE
        is EndPointsState.Scanning -> EndPointsStateEnum.SCANNING
        is EndPointsState.Content -> EndPointsStateEnum.CONTENT
        is EndPointsState.ScanError -> EndPointsStateEnum.SCAN_ERROR
    }

// One scanned endpoint; a tap toggles it. On an existing hub only one can be picked, so it shows
// a radio button instead of a check box.
@Composable
private fun EndpointItem(
    endpoint: Endpoint,
    onToggleEndpoint: (Endpoint) -> Unit,
    addOnExistingHub: Boolean,
) {
    // The whole row is the click target. Both controls receive null handlers, so they only show
    // the selection and every tap reaches onToggleEndpoint once.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onToggleEndpoint(endpoint) }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (addOnExistingHub) {
            RadioButton(selected = endpoint.selected, onClick = null)
        } else {
            Checkbox(checked = endpoint.selected, onCheckedChange = null)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = endpoint.vendor, style = MaterialTheme.typography.bodyLarge)
            // The IP and MAC share one line, separated by two spaces.
            Text(text = "${endpoint.ip}  ${endpoint.mac}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun ScanErrorItem(endPointsState: EndPointsState) {
    // If the state is not a ScanError, nothing is drawn and the item stays empty.
    val error = endPointsState as? EndPointsState.ScanError ?: return
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = error.title,
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
private fun NameFieldItem(
    required: Boolean,
    nameField: String,
    onNameFieldChanged: (String) -> Unit,
    state: TextFieldState?
) {
    // The name field is marked required only when not adding on an existing hub.
    LabeledTextField(
        value = nameField,
        onValueChange = onNameFieldChanged,
        label = "Name",
        required = required,
        state = state
    )
}

@Composable
private fun IpFieldItem(
    ipField: String,
    onIPFieldChanged: (String) -> Unit,
    state: TextFieldState?
) {
    // The IP field is required in both cases.
    LabeledTextField(
        value = ipField,
        onValueChange = onIPFieldChanged,
        label = "IP address",
        required = true,
        state = state
    )
}

// Only an existing hub takes a netmask; otherwise the field is disabled and a /32 mask is used.
@Composable
private fun NetmaskFieldItem(
    enabled: Boolean,
    netmaskField: String,
    onNetmaskFieldChanged: (String) -> Unit,
    state: TextFieldState?
) {
    // One flag drives both required and enabled, so the netmask is never shown as required while
    // it is disabled.
    LabeledTextField(
        value = netmaskField,
        onValueChange = onNetmaskFieldChanged,
        label = "Netmask",
        required = enabled,
        enabled = enabled,
        state = state
    )
}

// Waits for the layout to settle, then scrolls only when the item is not fully inside the viewport.
private suspend fun LazyListState.scrollToIndexIfNotFullyVisible(
    index: Int
) {
    // The fixed 100 ms delay lets the list lay out the item before layoutInfo is read. If a newer
    // key change cancels the calling effect, the cancellation lands here.
    delay(100)

    // visibleItemsInfo lists only items that are at least partly on screen. A miss means the item
    // is off screen, and the code falls through to the scroll.
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

    if(info != null) {
        val itemEnd = info.offset + info.size
        val itemStart = info.offset

        // Both edges must lie inside the viewport. For example, with a viewport from 0 to 800, an
        // item at offset 750 with size 120 ends at 870, so the list scrolls to put it at the top.
        if (itemEnd <= layoutInfo.viewportEndOffset && itemStart >= layoutInfo.viewportStartOffset) {
            return
        }
    }

    scrollToItem(index, 0)
}

@Composable
@Suppress("LongMethod")
private fun SelectDeviceField(
    client: SelectedClient?,
    onClick: () -> Unit,
    required: Boolean = false,
    onExplanation: (() -> Unit)? = null,
    state: TextFieldState? = null,
    label: String,
    placeHolderText: String
) {
    // With no client selected the value is empty, so the placeholder shows instead.
    val value = client?.name ?: ""

    // This field is read-only and ignores typing. A tap goes to onClick, and the chevron signals
    // that a selection opens.
    LabeledTextField(
        value = value,
        onValueChange = { /* do nothing */ },
        label = label,
        required = required,
        onExplain = onExplanation,
        state = state,
        placeholder = placeHolderText,
        readOnly = true,
        onClick = onClick,
        trailingIcon = {
            Icon(
                imageVector = Icons.Outlined.ChevronRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    )
}

/**
 * Draws a two-segment track with a half-width thumb. The thumb can be dragged, tapped through a
 * label, or toggled on the whole track.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun ViewModeSelectionButton(
    mode: ViewMode,
    onModeSelect: (ViewMode) -> Unit
) {

    BoxWithConstraints {
        val state = rememberSwipeableViewModeState(mode = mode, onValueChange = onModeSelect)
        val coroutineScope = rememberCoroutineScope()
        val density = LocalDensity.current

        // buttonWidth is the full width of the track, and both the anchors and the thumb are
        // derived from it. For example, at 328.dp wide and density 3, the anchors are 0 and 492 px
        // and the thumb is 164.dp wide.
        val buttonWidth = maxWidth
        val height = 36.dp

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(MaterialTheme.shapes.medium),
        ) {
            // toggleable makes the track a single toggle where checked means MANUAL. It reports to
            // the model directly, and the swipe state then follows through the mode-keyed effect.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .toggleable(
                        value = mode == ViewMode.MANUAL,
                        onValueChange = { checked ->
                            val value = if (checked) ViewMode.MANUAL else ViewMode.AUTO_SCAN
                            onModeSelect(value)
                        }
                    )
                    .swipeable(
                        state = state,
                        anchors = with(density) {
                            // The anchors are in pixels, at 0 and half the width. A 0.5 fractional
                            // threshold means that a drag released past the midpoint between them
                            // settles on the far anchor.
                            mapOf(
                                0f to ViewMode.AUTO_SCAN,
                                buttonWidth.toPx() / 2 to ViewMode.MANUAL
                            )
                        },
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                        orientation = Orientation.Horizontal
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f))
            ) {
                // The thumb's x offset comes from the swipe state's pixel offset, so it follows
                // the finger during a drag and the animation during animateTo.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(state.offset.value.toInt(), 0) }
                        .width(buttonWidth / 2)
                        .height(height)
                        .padding(2.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.background)
                ) {  /* do nothing */ }

                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                // A tap on a label only animates the swipe state. The model hears
                                // of the change afterwards, when currentValue changes and the
                                // DisposableEffect reports it.
                                coroutineScope.launch {
                                    state.animateTo(ViewMode.AUTO_SCAN)
                                }
                            },
                        text = "Auto Scan",
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                coroutineScope.launch {
                                    state.animateTo(ViewMode.MANUAL)
                                }
                            },
                        text = "Manual",
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Remembers one SwipeableState, seeded with the first mode. Later mode changes from the model are
 * animated into the state, and values the user settles on are reported back through onValueChange.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun rememberSwipeableViewModeState(
    mode: ViewMode,
    onValueChange: (ViewMode) -> Unit
): SwipeableState<ViewMode> {
    val state = remember {
        SwipeableState(
            initialValue = mode,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }
    // Flipping this flag reruns the animation effect even when mode has not changed. If the model
    // leaves mode as it was after a report, the state is animated back to it.
    val forceAnimationCheck = remember { mutableStateOf(false) }

    // Keyed on mode, so a new mode that arrives mid-animation restarts the effect and cancels the
    // earlier animateTo.
    LaunchedEffect(mode, forceAnimationCheck.value) {
        if (mode != state.currentValue) {
            state.animateTo(mode)
        }
    }
    // Runs each time the settled value changes. When it differs from mode, it reports the value
    // and flips the flag. The empty onDispose exists only because DisposableEffect requires one.
    DisposableEffect(state.currentValue) {
        if (mode != state.currentValue) {
            onValueChange(state.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return state
}
