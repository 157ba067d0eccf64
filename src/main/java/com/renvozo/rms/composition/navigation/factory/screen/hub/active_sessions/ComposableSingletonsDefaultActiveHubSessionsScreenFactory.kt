/*
 * Keeps one composable lambda that draws the "Sessions" app bar title within a row scope.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.active_sessions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal val sessionsTitle: @Composable RowScope.() -> Unit = { AppBarTitle("Sessions") }
