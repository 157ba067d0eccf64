/*
 * Builds the Compose form for creating a VPN hub from a NewVPNHubViewModel. It reads the model's
 * state flows, and sends edits, type changes and submit back through the model's callbacks. Each
 * field error from the model becomes a local TextFieldState, and a field that newly enters an
 * error scrolls the list to the first failing field, in form order: name, devices, location,
 * description, tags. A swipeable two-segment switch at the top chooses between hub and
 * quick-connect types and keeps its swipe state in step with the model's type. A loading overlay
 * covers the whole screen while the model reports loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.State
import androidx.compose.material3.TextButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.Icons
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.SelectedDeviceEndpoint
import com.renvozo.features.newvpnhub.SelectedTag
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Stacks the popup, the type switch, a lazy list of five form items and the Create button. The
 * list's item order (0 name, 1 devices, 2 location, 3 description, 4 tags) must match the indices
 * passed to scrollToIndexIfNotFullyVisible below, so reordering items means updating those numbers
 * too.
 */
@Composable
fun NewVPNHubView(
    model: NewVPNHubViewModel
) {
    // Used only to drop focus when the location panel collapses.
    val focusManager = LocalFocusManager.current
    // Shared by the LazyColumn and every error effect, so the effects can scroll the same list
    // they inspect.
    val listState = rememberLazyListState()

    val type = model.type.collectAsState()

    val popUp = model.popUp.collectAsState()
    val loading = model.loading.collectAsState()

    val nameField = model.nameField.collectAsState()
    val nameFieldError = model.nameFieldError.collectAsState()
    // The field state is plainly remembered, but the has-error flag is saveable. After recreation
    // the state is rebuilt from the model's error while the flag is restored as true, so the
    // effect below sees no change and does not scroll again.
    val nameFieldState: MutableState<TextFieldState?> = remember { mutableStateOf(null) }
    val nameFieldHasError = rememberSaveable { mutableStateOf(false) }
    // Keyed on the error text, so this also runs on first composition; a null error clears the
    // field state.
    LaunchedEffect(nameFieldError.value) {
        nameFieldState.value = nameFieldError.value?.let { TextFieldState.Error(it) }
    }
    // Scrolls only on a transition into error. If the text changes from one error to another, the
    // state object changes but hasError stays true, so the list does not jump again.
    LaunchedEffect(nameFieldState.value) {
        val hasError = nameFieldState.value != null
        if (nameFieldHasError.value != hasError) {
            nameFieldHasError.value = hasError
            if (hasError) {
                // Index 0 is the name item, the first field, so it needs no priority check.
                scrollToIndexIfNotFullyVisible(listState, 0)
            }
        }
    }

    val selectedDevices = model.selectedDevices.collectAsState()
    val devicesError = model.devicesError.collectAsState()
    val devicesFieldState: MutableState<TextFieldState?> = remember {
        mutableStateOf(null)
    }
    val devicesFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(devicesError.value) {
        devicesFieldState.value = devicesError.value?.let { TextFieldState.Error(it) }
    }
    LaunchedEffect(devicesFieldState.value) {
        val hasError = devicesFieldState.value != null
        if (devicesFieldHasError.value != hasError) {
            devicesFieldHasError.value = hasError
            // Defers to the name field: when both fields are in error, the list stays on the
            // earlier one.
            if (nameFieldState.value == null && hasError) {
                scrollToIndexIfNotFullyVisible(listState, 1)
            }
        }
    }

    // Not saveable, so the location panel starts collapsed after recreation.
    val isLocationExpanded = remember { mutableStateOf(false) }
    // Also runs on first composition because the value starts false; clearFocus(true) forces focus
    // off even if a field would hold it.
    LaunchedEffect(isLocationExpanded.value) {
        if (!isLocationExpanded.value) {
            focusManager.clearFocus(true)
        }
    }

    val zones = model.zones.collectAsState()
    val selectedZone = model.selectedZone.collectAsState()

    val locationFieldError = model.locationFieldError.collectAsState()
    val locationFieldState: MutableState<TextFieldState?> = remember {
        mutableStateOf(null)
    }
    val locationFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(locationFieldError.value) {
        locationFieldState.value = locationFieldError.value?.let { TextFieldState.Error(it) }
    }
    LaunchedEffect(locationFieldState.value) {
        val hasError = locationFieldState.value != null
        if (locationFieldHasError.value != hasError) {
            locationFieldHasError.value = hasError
            // Scrolls to the location item only when neither earlier field shows an error.
            if (nameFieldState.value == null && devicesFieldState.value == null && hasError) {
                scrollToIndexIfNotFullyVisible(listState, 2)
            }
        }
    }
    val descriptionField = model.descriptionField.collectAsState()
    val descriptionFieldError = model.descriptionFieldError.collectAsState()
    val descriptionFieldState: MutableState<TextFieldState?> = remember {
        mutableStateOf(null)
    }
    val descriptionFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(descriptionFieldError.value) {
        descriptionFieldState.value = descriptionFieldError.value?.let { TextFieldState.Error(it) }
    }
    LaunchedEffect(descriptionFieldState.value) {
        val hasError = descriptionFieldState.value != null
        if (descriptionFieldHasError.value != hasError) {
            descriptionFieldHasError.value = hasError
            // Checks every earlier field so the first error in form order wins.
            if (nameFieldState.value == null && devicesFieldState.value == null &&
                locationFieldState.value == null && hasError
            ) {
                scrollToIndexIfNotFullyVisible(listState, 3)
            }
        }
    }
    val selectedTags = model.selectedTags.collectAsState()
    val tagsError = model.tagsError.collectAsState()
    val tagsFieldState: MutableState<TextFieldState?> = remember { mutableStateOf(null) }
    val tagsFieldHasError = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(tagsError.value) {
        tagsFieldState.value = tagsError.value?.let { TextFieldState.Error(it) }
    }
    LaunchedEffect(tagsFieldState.value) {
        val hasError = tagsFieldState.value != null
        if (tagsFieldHasError.value != hasError) {
            tagsFieldHasError.value = hasError
            // Tags come last, so this scroll happens only when all four earlier fields are free of
            // errors.
            if (nameFieldState.value == null && devicesFieldState.value == null &&
                locationFieldState.value == null && descriptionFieldState.value == null && hasError
            ) {
                scrollToIndexIfNotFullyVisible(listState, 4)
            }
        }
    }

    // An outer Box lets the loading overlay be drawn over the whole column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedPopUp(
                popUp = popUp.value,
                padding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            )
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
            ) {
                // The switch shows the model's type and reports choices through onTypeChanged, so
                // its position follows whatever the model accepts.
                VPNTypeSelectionButton(
                    type = type.value,
                    onModeSelect = {
                        model.onTypeChanged(it)
                    })
            }
            // The weight makes the list take the height left over, which keeps the Create button
            // pinned below it.
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                state = listState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) {
                item {
                    NameField(
                        model = model,
                        fieldData = nameField,
                        fieldState = nameFieldState
                    )
                }

                item {
                    DevicesField(
                        type = type,
                        model = model,
                        deviceFieldState = devicesFieldState,
                        selectedDevices = selectedDevices
                    )
                }

                // The location item is an object whose Content is composed inside its own scope; a
                // new instance is built each time this item recomposes.
                item {
                    with(
                        NewVPNHubLocationItem(
                            model = model,
                            isLocationExpanded = isLocationExpanded,
                            selectedZone = selectedZone,
                            locationFieldState = locationFieldState,
                            zones = zones
                        )
                    ) { Content() }
                }

                item {
                    DescriptionFieldItem(
                        model = model,
                        descriptionField = descriptionField,
                        descriptionFieldState = descriptionFieldState,
                    )
                }

                item {
                    TagsFieldItem(
                        model = model,
                        selectedTags = selectedTags,
                        tagsFieldState = tagsFieldState
                    )
                }
            }

            // Submit only asks the model to act; validation results come back through the error
            // flows observed above.
            TLTButton(
                modifier = Modifier.padding(16.dp),
                text = "Create",
                onClick = { model.onSubmit() }
            )
        }
        // Placed after the column in the Box, so the overlay sits on top of the form.
        if (loading.value) {
            OverlayLoadingView()
        }
    }
}

/**
 * The hub name input, the first item of the form.
 */
@Composable
private fun NameField(
    model: NewVPNHubViewModel,
    fieldData: State<String>,
    fieldState: MutableState<TextFieldState?>,
) {
    // Ime Next lets the keyboard move on to the next field; the error state comes from the effects
    // in NewVPNHubView.
    LabeledTextField(
        label = "Name",
        value = fieldData.value,
        onValueChange = model::onNameChanged,
        onExplain = model::onExplainNameField,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        state = fieldState.value,
    )
}

/**
 * The devices (endpoints) chosen for the hub, each removable, with a button that adds another.
 * The field's error is shown under the list.
 */
@Composable
private fun DevicesField(
    type: State<VPNType>,
    model: NewVPNHubViewModel,
    deviceFieldState: MutableState<TextFieldState?>,
    selectedDevices: State<List<SelectedDeviceEndpoint>>,
) {
    // Adds 16dp of space above the devices block.
    Spacer(modifier = Modifier.height(16.dp))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The label follows the selected type, reading Endpoints for quick connect and Devices
        // otherwise.
        Text(
            text = if (type.value == VPNType.QUICK_CONNECT) "Endpoints" else "Devices",
            style = MaterialTheme.typography.labelMedium,
        )
        selectedDevices.value.forEach { device ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "${device.deviceName}: ${device.name} (${device.ip})",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Passes the same list element back, so the model can identify which entry to
                // drop.
                IconButton(onClick = { model.onRemoveVPNDevice(device) }) {
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = "Remove device")
                }
            }
        }
        TextButton(onClick = model::onAddVPNDevice) {
            Text(text = "Add device")
        }
        (deviceFieldState.value as? TextFieldState.Error)?.let {
            // Only an Error state is drawn; a null state or any other state shows nothing here.
            Text(text = it.text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

// Scrolls to the item at [index] unless it already lies fully inside the viewport.
private suspend fun scrollToIndexIfNotFullyVisible(listState: LazyListState, index: Int) {
    // Waits 100 ms before reading layout info, giving the layout pass that follows the state
    // change time to land first.
    delay(100)
    // An item that is not laid out at all yields null and is then treated as not fully visible.
    val itemInfo = listState.layoutInfo.visibleItemsInfo.find { it.index == index }
    val isFullyVisible = itemInfo?.let {
        // Example: viewport 0..800 px, item at offset 700 with size 150 gives 850 > 800, so the
        // list scrolls. scrollToItem jumps without animation and brings the item to the top.
        it.offset + it.size <= listState.layoutInfo.viewportEndOffset &&
                it.offset >= listState.layoutInfo.viewportStartOffset
    } ?: false

    if (!isFullyVisible) {
        listState.scrollToItem(index)
    }
}

/**
 * A segmented switch built from three stacked layers: a tinted track that handles taps and swipes,
 * a half-width thumb that follows the swipe offset, and a row of two clickable labels on top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VPNTypeSelectionButton(
    type: VPNType,
    onModeSelect: (VPNType) -> Unit
) {
    BoxWithConstraints {
        // The swipe state is fed the model's type and reports settled swipes through onModeSelect.
        val state = rememberSwipeableVPNTypeState(type, onModeSelect)
        val coroutineScope = rememberCoroutineScope()

        val fullWidth = maxWidth
        val buttonHeight = 36.dp

        // Anchors are in pixels: 0 is HUB and half the width is QUICK_CONNECT. At 360dp and
        // density 2, the width is 720 px, so the quick-connect anchor is 360 px, exactly where the
        // half-width thumb covers the right side.
        val anchors = mapOf(
            0f to VPNType.HUB,
            with(LocalDensity.current) {
                fullWidth.toPx() / 2
            } to VPNType.QUICK_CONNECT
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonHeight)
                .clip(MaterialTheme.shapes.medium)
        ) {
            // A tap toggles the model's type directly without moving the state. The thumb then
            // follows through the LaunchedEffect in rememberSwipeableVPNTypeState when the new
            // type arrives. A drag released past half the distance between anchors settles on the
            // far side.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(buttonHeight)
                    .toggleable(
                        value = type == VPNType.QUICK_CONNECT,
                        onValueChange = {
                            onModeSelect(if (it) VPNType.QUICK_CONNECT else VPNType.HUB)
                        }
                    )
                    .swipeable(
                        state = state,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                        orientation = Orientation.Horizontal
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(
                        MaterialTheme.colorScheme.onBackground.copy(
                            alpha = 0.1f
                        )
                    )
            ) {}
            Box(
                modifier = Modifier
                    .offset {
                        // The thumb moves by the swipe offset rounded to whole pixels, so it
                        // slides with the finger.
                        IntOffset(state.offset.value.roundToInt(), 0)
                    }
                    .width(fullWidth / 2f)
                    .height(buttonHeight)
                    .padding(2.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.background)
            ) {}
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping a label only animates the swipe state; the model hears of it once
                // currentValue settles, through the DisposableEffect below.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clickableWithoutIndication(
                            onClick = {
                                coroutineScope.launch { state.animateTo(VPNType.HUB) }
                            }
                        ),
                    text = "VPN Hub",
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clickableWithoutIndication(
                            onClick = {
                                coroutineScope.launch { state.animateTo(VPNType.QUICK_CONNECT) }
                            }
                        ),
                    text = "VPN Quick Connect",
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * Keeps a SwipeableState and an external type in two-way sync. Outside type changes animate the
 * state, and settled swipes are reported outward.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberSwipeableVPNTypeState(
    type: VPNType,
    onValueChange: (VPNType) -> Unit
): SwipeableState<VPNType> {
    // Remembered without a key, so initialValue is taken from the first type only; later types
    // reach the state through the effect below.
    val state = remember {
        SwipeableState(
            initialValue = type,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }
    // Flipping this flag restarts the LaunchedEffect even when type is unchanged. If a reported
    // swipe is not adopted and type keeps its old value, the effect runs again and animates the
    // thumb back to type.
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts when the type or the flag changes, and animates only when the state disagrees with
    // type.
    LaunchedEffect(type, forceAnimationCheck.value) {
        if (type != state.currentValue) {
            state.animateTo(type)
        }
    }
    // Keyed on currentValue, so this fires when a swipe or animation settles on a new anchor.
    DisposableEffect(state.currentValue) {
        // Report the swiped value and re-run the animation check in case the type stays unchanged.
        if (type != state.currentValue) {
            onValueChange(state.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        // Registers no cleanup; the effect exists only for its keyed side effect.
        onDispose { }
    }
    return state
}
