/*
 * Two-value enum mirroring the List and Selection modes.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

internal enum class UsersTabsGlobalInfoControllerEnum {
    LIST,
    SELECTION
}
