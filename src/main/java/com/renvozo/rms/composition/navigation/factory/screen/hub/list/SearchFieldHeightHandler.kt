/*
 * Function object that takes layout coordinates and records their height into a MutableIntState
 * owned by the caller.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SearchFieldHeightHandler(
  private val searchFieldHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
  override fun invoke(coordinates: LayoutCoordinates) {
    // The height is in pixels, and readers of this state recompose when the value changes.
    searchFieldHeight.intValue = coordinates.size.height
  }
}
