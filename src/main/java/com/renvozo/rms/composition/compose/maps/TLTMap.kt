/*
 * Shows a full-size Google map whose style follows the system theme, with a dark raw style in dark
 * theme and the default style otherwise. While the map is in composition, the system bars are
 * transparent with light icons. When the map leaves composition, the navigation bar gets the theme
 * background color again. Camera state, padding, UI settings, click handling and map content are
 * passed straight through to GoogleMap.
 */
package com.renvozo.rms.composition.compose.maps

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.renvozo.rms.composition.R

@Composable
fun TLTMap(
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentPadding: PaddingValues = PaddingValues(),
    uiSettings: MapUiSettings = MapUiSettings(zoomControlsEnabled = false),
    onMapClick: (LatLng) -> Unit = {},
    content: (@Composable () -> Unit)? = null
) {
    val systemUiController = rememberSystemUiController()
    // True in light theme; on dispose it becomes darkIcons, so a light theme gets dark bar icons
    // back.
    val onSurface = !isSystemInDarkTheme()
    val containerColor = MaterialTheme.colorScheme.background
    val context = LocalContext.current
    // Reloaded on every recomposition; a null style means the map's default look.
    val mapStyleOptions = if (isSystemInDarkTheme())
        MapStyleOptions.loadRawResourceStyle(context, R.raw.maps_dark)
    else null
    // Transparent bars while the map is shown; restored to theme colors when it leaves.
    DisposableEffect(isSystemInDarkTheme()) {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = false
        )
        systemUiController.setNavigationBarColor(
            color = Color.Transparent
        )

        // Uses onSurface and containerColor as captured when this effect last started, not later
        // values.
        onDispose {
            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = onSurface
            )
            systemUiController.setNavigationBarColor(
                color = containerColor
            )
        }
    }

    val mapProperties = MapProperties(
        mapStyleOptions = mapStyleOptions
    )
    // When content is null it is swapped for an empty lambda, so GoogleMap always receives a
    // composable.
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = uiSettings,
        onMapClick = onMapClick,
        contentPadding = contentPadding,
        content = content ?: {}
    )
}
