package com.renvozo.rms.composition.navigation.flow.tag.create_new

/**
 * Holds the callback invoked when a new tag is created.
 */
internal class OnTagCreatedCallback(val callback: () -> Unit)
