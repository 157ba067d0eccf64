package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

/**
 * Texts of the review task group screen.
 */
internal object UtilitiesStrings {
    const val TaskChanges = "Task changes"
}
