/*
 * Defines the four states a hub routes list can take.
 */
package com.renvozo.rms.composition.presentation.view.hub.routes

internal enum class HubRoutesListStateEnum {
    DATA,

    EMPTY,

    ERROR,

    LOADING,
}
