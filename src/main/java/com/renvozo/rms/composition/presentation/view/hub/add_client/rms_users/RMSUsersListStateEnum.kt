/*
 * Enumerates four list states: data, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_users

internal enum class RMSUsersListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
