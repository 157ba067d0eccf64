package com.renvozo.rms.composition.navigation.flow.user.invite

/**
 * Wraps the callback invoked after a user is invited, so that it can be resolved from the flow scope.
 */
internal class OnInvitedCallback(val callback: () -> Unit)
