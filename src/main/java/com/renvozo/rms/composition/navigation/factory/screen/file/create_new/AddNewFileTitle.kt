/*
 * Supplies the fixed "Add new file" text as an app bar title through AppBarTitle.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.create_new

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * Typed as a RowScope extension, so it must be invoked with a row receiver.
 */
internal val AddNewFileTitle: @Composable (RowScope.() -> Unit) = {
    AppBarTitle("Add new file")
}
