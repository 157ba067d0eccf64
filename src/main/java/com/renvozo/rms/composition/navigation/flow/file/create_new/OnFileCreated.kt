/*
 * Holds a no-argument callback as a public, read-only property.
 */
package com.renvozo.rms.composition.navigation.flow.file.create_new

internal class OnFileCreated(val callback: () -> Unit)
