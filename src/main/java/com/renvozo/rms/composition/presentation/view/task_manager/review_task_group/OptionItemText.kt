package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

/**
 * Label for one dropdown option, with the option's value as its text.
 */
internal class OptionItemText(
    private val option: ReviewableVariable.Option,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = option.value,
            style = LocalTextStyle.current.copy(
                fontWeight = when {
                    option.selected -> FontWeight.SemiBold
                    else -> FontWeight.Normal
                },
            ),
        )
    }
}
