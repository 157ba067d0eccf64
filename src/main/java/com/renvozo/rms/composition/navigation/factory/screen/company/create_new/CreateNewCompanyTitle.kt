/*
 * Holds the app bar title content for the screen that adds a new company.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.create_new

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * The RowScope receiver lets this lambda be passed in as an app bar's title row content.
 */
internal val createNewCompanyTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle("Add new company")
}
