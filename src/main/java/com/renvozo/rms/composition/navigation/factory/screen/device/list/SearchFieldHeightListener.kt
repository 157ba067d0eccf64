/*
 * Layout callback that records the search field's measured height into a MutableIntState owned by
 * the caller.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.runtime.MutableIntState

internal class SearchFieldHeightListener(private val searchFieldHeight: MutableIntState) :
    (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {

    override fun invoke(it: androidx.compose.ui.layout.LayoutCoordinates) {
        // The height is in pixels, and writing it makes composables that read this state
        // recompose.
        searchFieldHeight.intValue = it.size.height
    }
}
