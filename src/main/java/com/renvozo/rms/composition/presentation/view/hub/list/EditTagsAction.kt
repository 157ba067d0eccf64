/*
 * Function object forwarding each invocation to the wrapped tag-editing callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

private class EditTagsAction(
    private val onEditTags: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onEditTags()
    }
}
