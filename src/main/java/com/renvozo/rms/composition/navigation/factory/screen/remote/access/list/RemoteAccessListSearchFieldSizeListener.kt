/*
 * Takes layout coordinates of the search field and passes their measured height in pixels,
 * together with the shared height state, to the screen factory's setSearchFieldHeight.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class RemoteAccessListSearchFieldSizeListener(
    private val searchFieldHeight: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        DefaultRemoteAccessListScreenFactory.setSearchFieldHeight(searchFieldHeight, it.size.height)
    }
}
