/*
 * Defines two shared composable lambdas that draw icons from drawable resources, each with a
 * content description.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * As top-level values, each lambda is created once and reused wherever it is passed.
 */
val hamburgerIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(R.drawable.hamburger),
        contentDescription = "Drawer"
    )
}

val addIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Create new task group"
    )
}
