/*
 * Keeps one composable lambda that draws the "Add client" app bar title within a row scope.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal val addClientTitle: @Composable RowScope.() -> Unit = { AppBarTitle("Add client") }
