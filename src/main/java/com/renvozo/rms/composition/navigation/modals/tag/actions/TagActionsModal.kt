/*
 * Wraps a tag and its action delegate as a Modal, rendering through the supplied factory.
 */
package com.renvozo.rms.composition.navigation.modals.tag.actions

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal
import com.renvozo.features.tags.TagModel

class TagActionsModal(
    private val factory: TagActionsModalFactory,
    private val tag: TagModel,
    private val delegate: TagActionsDelegate
) : Modal {

    /**
     * The expression body returns the factory's Unit result directly.
     */
    @Composable
    override fun Compose() =
        factory.Compose(tag, delegate)
}
