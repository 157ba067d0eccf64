/*
 * Contract for rendering tag details, which receives the delegate, the tag and a close callback.
 */
package com.renvozo.rms.composition.navigation.modals.tag.details

import androidx.compose.runtime.Composable

import com.renvozo.features.tags.TagModel

interface TagDetailsModalFactory {
    @Composable
    fun Compose(delegate: TagDetailsDelegate, tag: TagModel, onClose: () -> Unit)
}
