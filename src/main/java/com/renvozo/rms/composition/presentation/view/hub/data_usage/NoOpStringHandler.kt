/*
 * A String callback that accepts any value and does nothing with it.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

private object NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
