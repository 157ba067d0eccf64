/*
 * Defines two stored composable lambdas for configuring a command task: an ellipsis icon for
 * variable actions, and a subtitle-styled message for when no variables exist.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

val variableActionsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ellipsis_vertical),
        contentDescription = "Variable actions"
    )
}

/**
 * The RowScope receiver means this lambda can only be called inside a Row's content block.
 */
val noVariablesAddedText: @Composable RowScope.() -> Unit = {
    Text(
        text = "No variables added",
        style = cardSubtitleTextStyle(),
    )
}
