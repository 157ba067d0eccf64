package com.renvozo.rms.composition.presentation.view.remote.access.link.list

/**
 * Callback that ignores the given text.
 */
internal object NoOpStringCallback : (String) -> Unit {
    /**
     * Does nothing, for callers that require a text callback.
     */
    override fun invoke(value: String) = Unit
}
