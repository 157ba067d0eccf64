/*
 * Provides the review task group app bar title as one top-level lambda that is created once and
 * reused.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * RowScope receiver lets this be passed as row content, with a fixed title string.
 */
internal val reviewTaskGroupTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle("Review task group")
}
