/*
 * String callback that ignores its argument and does nothing when invoked.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
    }
}
