package com.renvozo.rms.composition.navigation.flow.device.manage_services

/**
 * Wraps the callback that is passed to the view model when it is created.
 */
internal class OnServicesUpdatedCallback(
    val callback: () -> Unit
)
