/*
 * Shows the fixed "New tag" app bar heading, and can only be called inside a Row because of its
 * RowScope receiver.
 */
package com.renvozo.rms.composition.navigation.factory.screen.tag.create_new

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

@Composable
fun RowScope.CreateNewTagAppBarTitle() {
    AppBarTitle("New tag")
}
