/*
 * Renders the device location screen: a map with a pin, a dimming scrim, a top block with an
 * address box and a modem switch, mode-dependent bottom controls and a pop-up, all driven by the
 * view model's location, mode and pop-up flows. A new location flows through an effect that places
 * the marker and camera, while pin drags and map taps are reported back to the view model through
 * PinPositionChangedHandler. The heights of the top block and the bottom controls are measured
 * after layout and fed back as map content padding and pop-up offset, so they trail the layout by
 * one pass. ModemSelectionButton is a two-position swipe switch whose state
 * rememberSwipeableViewModeState keeps in step with the modem value it is given.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.DragState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.features.devicelocation.DeviceLocationViewModel.Modem
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.compose.maps.TLTMap
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.device.location.DeviceLocationScreenFactory
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Supplies the Compose content for the device location screen; the class has no fields, so screen
 * state lives in the view model or in state remembered inside Compose.
 */
class DefaultDeviceLocationScreenFactory : DeviceLocationScreenFactory {
    @Composable
    override fun Compose(viewModel: DeviceLocationViewModel) {
        // While this screen is composed, the system back gesture is routed to the view model
        // rather than handled by default navigation.
        BackHandler {
            viewModel.onBack()
        }
        val context = LocalContext.current
        val manager = LocalFocusManager.current
        val density = LocalDensity.current
        // Kept as a State object, not only delegated, so updateLocationMarker can write the
        // address text into it; it starts empty, so the address box shows nothing until that text
        // is set.
        val selectionMessageState = remember { mutableStateOf("") }
        val selectionMessage by selectionMessageState
        // The State object itself is also handed to updateLocationMarker, which thus gets the live
        // State rather than the value read at this composition.
        val locationState = viewModel.location.collectAsState()
        val location by locationState
        val mode by viewModel.mode.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        // Pixel heights of the top block and the bottom controls, written from
        // onGloballyPositioned callbacks; both start at 0, so the first layout gives the map no
        // padding for them.
        var contentHeightPx by remember { mutableIntStateOf(0) }
        var buttonsHeightPx by remember { mutableIntStateOf(0) }
        // The initializer runs only when the state is first created: if a location exists then,
        // the camera starts on it at the default zoom, and later locations move the camera only
        // through the effects below.
        val cameraPositionState = rememberCameraPositionState {
            location?.let {
                position = CameraPosition.fromLatLngZoom(LatLng(it.latLng.latitude, it.latLng.longitude), position.zoom)
            }
        }

        // True while the pin is being dragged; it stops the camera-follow effect so the map does
        // not pan under the user's finger, and being saveable it survives configuration changes.
        var isDragging by rememberSaveable { mutableStateOf(false) }
        val isMarkerVisibleState = rememberSaveable { mutableStateOf(false) }

        // The marker state is created once, so (0, 0) is only the starting position when no
        // location exists yet; later positions are set by the effects, not by this argument.
        val markerState = rememberMarkerState(
            position = if (location != null){
                LatLng(location!!.latLng.latitude, location!!.latLng.longitude)
            } else LatLng(0.0,0.0)
        )

        // This effect restarts on every new location and cancels any camera animation still
        // running from the previous one. The marker becomes visible only here, so the (0, 0)
        // placeholder position is never shown before a real location arrives; with no location
        // (e.g. once it is removed) the marker is hidden and the address cleared.
        LaunchedEffect(location){
            updateLocationMarker(markerState, locationState, selectionMessageState, isMarkerVisibleState, cameraPositionState, context)
        }
        // Restarts on every marker position change; unless a drag is in progress the camera
        // animates to the pin, and a newer position cancels an animation still running.
        LaunchedEffect(markerState.position) {
            if (!isDragging) {
                cameraPositionState.animate(CameraUpdateFactory.newLatLng(markerState.position))
            }
        }

        // Keyed on the drag state, so it runs once per transition: any state other than END marks
        // a drag in progress, and END reports the final pin position to the view model and lets
        // later position changes move the camera again.
        LaunchedEffect(markerState.dragState) {
            if (markerState.dragState == DragState.END) {
                isDragging = false
                PinPositionChangedHandler(manager, viewModel)(markerState.position)
            } else {
                isDragging = true
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Keep the visible map area clear of the top content and the bottom controls
            val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
            val topInset = with(density) { contentHeightPx.toDp() }
            // Example: at density 2 with a 200px top block, 96px of buttons and a 48px navigation
            // bar, the padding is 100dp on top and 24 + 48 + 16 = 88dp at the bottom.
            val mapContentPadding = PaddingValues(
                top = topInset,
                bottom = bottomInset + with(density) { buttonsHeightPx.toDp() } + 16.dp
            )

            // A map tap clears keyboard focus first, then reports the tapped point through the
            // same handler class used when a drag ends.
            TLTMap(
                cameraPositionState = cameraPositionState,
                contentPadding = mapContentPadding,
                onMapClick = { latLng ->
                    manager.clearFocus()
                    PinPositionChangedHandler(manager, viewModel)(latLng)
                }
            ) {
                // Location and mode are wrapped with rememberUpdatedState so the marker content
                // reads their latest values through State objects that stay the same across
                // recompositions.
                DeviceLocationMarkerContent(markerState, rememberUpdatedState(location), rememberUpdatedState(mode), isMarkerVisibleState, viewModel)()
            }

            // With no location, or while one is being updated, a scrim dims the map, darker in the
            // light theme (0.8 against 0.5 alpha), and its empty click handler takes the taps that
            // would otherwise reach the map.
            if (mode == DeviceLocationViewModel.ViewMode.NO_LOCATION || mode == DeviceLocationViewModel.ViewMode.UPDATING_LOCATION) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = if (isSystemInDarkTheme()) 0.5f else 0.8f))
                        .clickableWithoutIndication(false, onClick = {})
                )
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The gradient backdrop is drawn only in the two modes that show the address box;
                // the measured height of this column becomes the map's top padding and the
                // pop-up's top offset.
                Column(modifier = when(mode){
                    DeviceLocationViewModel.ViewMode.SELECTION, DeviceLocationViewModel.ViewMode.LOCATION_EXISTS -> Modifier.contentGradient()
                    else -> Modifier
                }.onGloballyPositioned { coordinates ->
                    contentHeightPx = coordinates.size.height
                }) {
                    AppBar(
                        title = { AppBarTitleContent(viewModel)(this) },
                        navigationButton = { AppBarBackButtonContent(viewModel)() },
                        actions = { AppBarHistoryButtonContent(viewModel)(this) },
                        color = Color.Transparent
                    )
                    if (mode == DeviceLocationViewModel.ViewMode.SELECTION || mode == DeviceLocationViewModel.ViewMode.LOCATION_EXISTS) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .background(
                                    color = if (isSystemInDarkTheme())
                                        textFieldDarkModeColor
                                    else
                                        Color.White,
                                    shape = MaterialTheme.shapes.medium
                                ), contentAlignment = Alignment.TopStart, content = {
                                Text(
                                    modifier = Modifier.padding(12.dp),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3,
                                    text = location?.let {
                                        // With a location the address text is shown, which may
                                        // still be empty; without one, a hint tells the user how
                                        // to pick a point.
                                        selectionMessage
                                    } ?: "Tap on map or move pin to change location.",
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            })
                        Spacer(Modifier.height(8.dp))
                    }
                    // The modem switch appears only when the current location carries a selected
                    // modem, and a switch result goes to the view model through ModemChangeAction.
                    location?.selectedModem?.let { modem ->
                        ModemSelectionButton(Modifier.padding(horizontal = 16.dp),modem, { ModemChangeAction(viewModel)(it) })
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Each of the first three modes shows its own bottom controls and reports their
                // height; UPDATING_LOCATION shows only a spinner and reports nothing, so
                // buttonsHeightPx keeps its last value, and any other mode shows nothing here.
                when (mode) {
                    DeviceLocationViewModel.ViewMode.NO_LOCATION -> {
                        NoLocationView(
                            onAddLocation = SwitchToSelectionBottomAction(viewModel),
                            onBottomGloballyPositioned = { coordinates ->
                                buttonsHeightPx = coordinates.size.height
                            }
                        )
                    }

                    DeviceLocationViewModel.ViewMode.SELECTION -> {
                        // Save and Cancel are hidden while the pin is dragged and fade back in
                        // once the drag ends; Save stays disabled until a location exists.
                        SelectionView(
                            controlsVisible = markerState.dragState == DragState.END,
                            onSave = SaveAction(viewModel),
                            saveEnabled = location != null,
                            onCancel = CancelSelectionAction(viewModel),
                            onBottomGloballyPositioned = { coordinates ->
                                buttonsHeightPx = coordinates.size.height
                            }
                        )
                    }

                    DeviceLocationViewModel.ViewMode.LOCATION_EXISTS -> {
                        LocationExistsView(
                            onChange = SwitchToSelectionAction(viewModel),
                            onRemove = OnRemoveAction(viewModel),
                            onBottomGloballyPositioned = { coordinates ->
                                buttonsHeightPx = coordinates.size.height
                            }
                        )
                    }

                    DeviceLocationViewModel.ViewMode.UPDATING_LOCATION -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            TLTCircularProgressIndicator()
                        }
                    }

                    else -> {}
                }
            }

            // The pop-up sits just below the measured top block, inset 16dp at each side.
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(
                    start = 16.dp,
                    top = with(density) { contentHeightPx.toDp() },
                    end = 16.dp,
                    bottom = 0.dp
                ),
            )
        }
    }

    /**
     * Adds a drawing layer built by ContentGradient, which drawWithCache keeps until the drawn
     * size or the state it reads changes.
     */
    @Composable
    private fun Modifier.contentGradient(): Modifier {
        return this.then(Modifier.drawWithCache { ContentGradient(this) })
    }

    /**
     * The message takes all height left over through weight(1f), which pushes the Add location
     * button to the bottom; only the button box is measured for the map padding.
     */
    @Composable
    private fun NoLocationView(
        onAddLocation: () -> Unit,
        onBottomGloballyPositioned: (LayoutCoordinates) -> Unit
    ){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center, content = {
                Text(
                    text = "No location information about device",
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            })
            Box(modifier = Modifier.onGloballyPositioned(onBottomGloballyPositioned), contentAlignment = Alignment.TopStart, content = {
                TLTButton(
                    text = "Add location",
                    leading = { Icon(Icons.Filled.Add, contentDescription = null) },
                    onClick = onAddLocation
                )
            })
        }
    }

    /**
     * The height is measured on the AnimatedVisibility wrapper rather than on the buttons, which
     * SelectionViewButtons builds.
     */
    @Composable
    private fun SelectionView(
        controlsVisible: Boolean,
        onSave: () -> Unit,
        saveEnabled: Boolean,
        onCancel: () -> Unit,
        onBottomGloballyPositioned: (LayoutCoordinates) -> Unit
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            AnimatedVisibility(
                modifier = Modifier.onGloballyPositioned(onBottomGloballyPositioned),
                visible = controlsVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                with(SelectionViewButtons(saveEnabled, onSave, onCancel)) { Content() }
            }
        }
    }

    /**
     * Change and Remove share the row width equally through weight(1f) with an 8dp gap, and the
     * whole row is measured for the map padding.
     */
    @Composable
    private fun LocationExistsView(
        onChange: () -> Unit,
        onRemove: () -> Unit,
        onBottomGloballyPositioned: (LayoutCoordinates) -> Unit
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned(onBottomGloballyPositioned),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                TLTButton(
                    modifier = Modifier.weight(1f),
                    text = "Change",
                    leading = { Icon(Icons.Filled.Edit, contentDescription = null) },
                    onClick = onChange
                )
                TLTButton(
                    modifier = Modifier.weight(1f),
                    text = "Remove",
                    leading = { Icon(Icons.Filled.Delete, contentDescription = null) },
                    onClick = onRemove
                )
            }
        }
    }
}

/**
 * A two-position switch whose half-width thumb slides between Modem 1 and Modem 2 by swipe or
 * label tap; toggling the whole control calls onModemSelected directly, while swipes and label
 * taps reach it once the thumb settles.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModemSelectionButton(
    modifier: Modifier = Modifier,
    modem: Modem,
    onModemSelected: (Modem) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        val swipeableState = rememberSwipeableViewModeState(
            modem, onModemSelected
        )
        val coroutineScope = rememberCoroutineScope()

        val thumbSize = 36.dp
        // Converted to pixels because swipeable anchors are pixel offsets.
        val containerWidth = with(LocalDensity.current) { this@BoxWithConstraints.maxWidth.toPx() }

        // Example: a 360dp-wide control at density 2 is 720px, so FIRST sits at 0px and SECOND at
        // 360px, where the half-width thumb covers the right half.
        val anchors = mapOf(
            0f to Modem.FIRST,
            (containerWidth / 2) to Modem.SECOND
        )

        Box(
            Modifier
                .fillMaxWidth()
                .height(thumbSize)
                .clip(MaterialTheme.shapes.medium)
        ) {
            // Toggling flips the modem: the value is true for FIRST, so a toggle while FIRST
            // reports SECOND and a toggle while SECOND reports FIRST. A swipe must pass 30% of the
            // gap between anchors to settle on the other side, 108px in the example above.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(thumbSize)
                    .toggleable(
                        value = modem == Modem.FIRST,
                        onValueChange = { if (it) onModemSelected(Modem.FIRST) else onModemSelected(Modem.SECOND) }
                    )
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(if (isSystemInDarkTheme()) textFieldDarkModeColor else Color.White)
            ) {
                // The offset lambda reads the swipe offset during layout, so the thumb follows a
                // drag without recomposing; the 2dp padding keeps it inside the track.
                Box(
                    Modifier
                        .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                        .width(this@BoxWithConstraints.maxWidth / 2)
                        .height(thumbSize)
                        .padding(2.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.onBackground.copy(0.1f))
                ) { }
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping a label only animates the swipe state; the change reaches
                    // onModemSelected once it settles, through rememberSwipeableViewModeState.
                    Text(
                        text = "Modem 1",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication { coroutineScope.launch { swipeableState.animateTo(Modem.FIRST) } },
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        text = "Modem 2",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication { coroutineScope.launch { swipeableState.animateTo(Modem.SECOND) } },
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
}

/**
 * Builds a swipe state whose settled value follows modem and reports settles made by the user
 * through onValueChange.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberSwipeableViewModeState(
    modem: Modem,
    onValueChange: (Modem) -> Unit,
): SwipeableState<Modem> {
    // Created once from the first modem and not keyed, so later modem values reach it only through
    // the animation effect below; confirmStateChange accepts every proposed change.
    val swipeableState = remember {
        SwipeableState(
            initialValue = modem,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }
    // Toggled to re-run the animation effect when a swipe result is reported back
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Animates the thumb to modem whenever modem changes or a reported swipe flips the flag; if
    // the caller did not adopt the swiped value, modem still holds the old one and the thumb goes
    // back to it.
    LaunchedEffect(modem, forceAnimationCheck.value) {
        if (modem != swipeableState.currentValue) {
            swipeableState.animateTo(modem)
        }
    }
    // Runs each time the swipe settles on a new value: a value that differs from modem is reported
    // and the flag flip re-runs the effect above, and if the caller adopts the value the next
    // modem matches and nothing animates.
    DisposableEffect(swipeableState.currentValue) {
        if (modem != swipeableState.currentValue) {
            onValueChange(swipeableState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return swipeableState
}
