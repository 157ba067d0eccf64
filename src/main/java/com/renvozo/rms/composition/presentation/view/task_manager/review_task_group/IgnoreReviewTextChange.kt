package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

/**
 * Discards every text change, so typing never alters the field's value from here.
 */
internal object IgnoreReviewTextChange : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
