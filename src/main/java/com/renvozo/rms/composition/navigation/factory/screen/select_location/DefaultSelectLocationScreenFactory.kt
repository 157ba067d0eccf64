/*
 * Builds a Compose screen where the user picks one location from the view model's list, either by
 * tapping its map marker or through a dropdown, and then confirms it. The view model's selected
 * location drives both the marker styling and the dropdown text, and each change of it pans the
 * camera to that point. The heights of the top controls and the bottom button are measured after
 * layout and fed back into the map's content padding. Back presses, the back button, marker taps,
 * menu items and the confirm button all call back into the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.select_location

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.renvozo.features.select_location.SelectLocationViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TLTTextField
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.maps.TLTMap
import com.renvozo.rms.composition.navigation.screens.select_location.SelectLocationScreenFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip
import com.renvozo.rms.composition.compose.maps.TLTLocationMarker
import com.renvozo.rms.composition.compose.maps.TLT_LOCATION_MARKER_SIZE

class DefaultSelectLocationScreenFactory : SelectLocationScreenFactory {

    @Composable
    override fun Compose(viewModel: SelectLocationViewModel) {
        // Routes the system back gesture to the same view model call as the app bar's back button.
        BackHandler {
            viewModel.onBack()
        }

        val selectedLocation by viewModel.selectedLocation.collectAsState()
        // This is a plain read, not a collected flow. The markers and the menu items both iterate
        // this one list.
        val locations = viewModel.selectionType.locations
        var isLocationExpanded by remember { mutableStateOf(false) }

        // The initializer only runs when the state is first created. With no selection the camera
        // starts at 0,0 with zoom 0, the whole-world view. Later selections move it through the
        // effect below.
        val cameraPositionState = rememberCameraPositionState {
            position =
                CameraPosition.fromLatLngZoom(
                    LatLng(
                        selectedLocation?.latitude ?: 0.0,
                        selectedLocation?.longitude ?: 0.0
                    ),
                    0f
                )
        }

        // This effect is keyed on the selection, so each change restarts it and cancels any pan
        // still in progress. A null selection leaves the camera where it is. The current zoom is
        // reused, so a user at zoom 12 who picks another location pans there and stays at zoom 12.
        LaunchedEffect(selectedLocation) {
            val location = selectedLocation ?: return@LaunchedEffect
            cameraPositionState.animate(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ),
                        cameraPositionState.position.zoom,
                    )
                )
            )
        }

        val density = LocalDensity.current
        // Both heights are in pixels and start at 0, so the first frame has no map padding. They
        // are updated once the first layout reports sizes, which triggers a recomposition.
        var topContentHeight by remember { mutableIntStateOf(0) }
        var buttonHeight by remember { mutableIntStateOf(0) }
        val focusManager = LocalFocusManager.current

        // Whenever the dropdown collapses, whether by dismissal, a menu pick or a toggle, focus is
        // forcibly cleared so the read-only field does not stay focused. The effect also runs once
        // at start with the value false.
        LaunchedEffect(isLocationExpanded) {
            if (!isLocationExpanded) {
                focusManager.clearFocus(force = true)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Keeps the map's visible area clear of the top controls and the bottom button
            TLTMap(
                cameraPositionState = cameraPositionState,
                contentPadding = PaddingValues(
                    top = with(density) { topContentHeight.toDp() },
                    bottom = with(density) {
                        // The button height is measured inside its navigation bar padding, so the
                        // inset is added here separately. For example, at density 2, a 48px inset
                        // plus an 80px button gives 64dp of bottom padding.
                        WindowInsets.navigationBars.getBottom(density).toDp() + buttonHeight.toDp()
                    },
                ),
            ) {
                for (location in locations) {
                    // The selected id is passed as a key so each marker's rendered bitmap is
                    // redrawn when the selection changes. Returning true consumes the click, which
                    // suppresses the map's default marker-click handling.
                    MarkerComposable(
                        state = rememberMarkerState(position = LatLng(location.latitude, location.longitude)),
                        keys = arrayOf(selectedLocation?.id.orEmpty()),
                        onClick = {
                            viewModel.onSelectLocation(location)
                            return@MarkerComposable true
                        }
                    ) {
                        val isSelected = selectedLocation?.id == location.id

                        LocationIcon(isSelected)
                    }
                }
            }

            Column(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Covers the whole top column: app bar, dropdown and trailing spacer.
                        topContentHeight = it.size.height
                    }
                    .drawWithCache {
                        // The brush is cached until the size changes. It runs from 80% black at
                        // the top to transparent at the bottom.
                        val gradient = Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = 0.80f),
                                Color.Transparent
                            )
                        )

                        // The gradient is multiplied onto the map first and the controls are drawn
                        // over it, so the white back button stays readable on light map tiles.
                        onDrawWithContent {
                            drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                            drawContent()
                        }
                    },
            ) {
                // The empty title and transparent color let the gradient and map show through.
                AppBar(
                    title = { },
                    navigationButton = {
                        BackNavigationButton(color = Color.White) {
                            viewModel.onBack()
                        }
                    },
                    color = Color.Transparent
                )
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The field is read-only with a no-op change handler, so its text only ever
                    // changes through the view model's selection.
                    ExposedDropdownMenuBox(
                        expanded = isLocationExpanded,
                        onExpandedChange = { isLocationExpanded = it },
                    ) {
                        // Clicking the field toggles the menu directly.
                        TLTTextField(
                            modifier = Modifier.menuAnchor(),
                            value = selectedLocation?.name.orEmpty(),
                            onValueChange = {},
                            label = "Select location",
                            readOnly = true,
                            onClick = {
                                isLocationExpanded = !isLocationExpanded
                            },
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = isLocationExpanded)
                            }
                        )

                        // Sizes the menu to the anchor field's width.
                        DropdownMenu(
                            expanded = isLocationExpanded,
                            onDismissRequest = { isLocationExpanded = false },
                            modifier = Modifier.exposedDropdownSize()
                        ) {
                            for (location in locations) {
                                // Matching by id, the current selection is shown in semibold.
                                // Picking an item both notifies the view model and closes the
                                // menu, and closing the menu triggers the focus clearing above.
                                DropdownMenuItem(
                                    text = {
                                        val isSelected = selectedLocation?.id == location.id

                                        Text(
                                            text = location.name,
                                            style = LocalTextStyle.current.copy(
                                                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                                            )
                                        )
                                    },
                                    onClick = {
                                        viewModel.onSelectLocation(location)
                                        isLocationExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
            }

            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned {
                        buttonHeight = it.size.height
                    }
            ) {
                // Confirming is left entirely to the view model. Nothing here checks whether a
                // location has been selected.
                TLTButton(
                    text = "Set location",
                    onClick = viewModel::onSetLocation,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

/**
 * Draws a map pin for one location. When it is selected, a translucent primary-colored circle
 * twice the marker's size sits behind the pin. Both layers are centered in the outer Box, so the
 * halo is concentric with the pin.
 */
@Composable
private fun LocationIcon(selected: Boolean) {
    Box {
        if (selected) {
            Box(
                modifier = Modifier
                    .size(TLT_LOCATION_MARKER_SIZE * 2)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f))
                    .align(Alignment.Center)
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            // A selected pin uses the theme's primary color and all others use a fixed dark color.
            // The inner circle is always white.
            TLTLocationMarker(
                pinColor = if (selected) MaterialTheme.colorScheme.primary else Color(
                    0xFF1D1E20
                ),
                circleColor = Color.White
            )
        }
    }
}
