/*
 * Enumerates four list states: data, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

internal enum class HubClientsListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
