package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * Title lambda with a RowScope receiver, so it can be placed in an app bar row.
 */
internal val appBarTitleLambda: @Composable RowScope.() -> Unit = {
    AppBarTitle(title = "New remote access")
}
