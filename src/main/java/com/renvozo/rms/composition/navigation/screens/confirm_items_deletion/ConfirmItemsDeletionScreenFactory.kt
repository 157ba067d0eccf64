package com.renvozo.rms.composition.navigation.screens.confirm_items_deletion

/**
 * Factory to provide content to the Confirm items deletion screen.
 *
 * @see ConfirmItemsDeletionScreen
 */
interface ConfirmItemsDeletionScreenFactory
