/*
 * Lists the four states the hubs list can display.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

internal enum class HubsListStateEnum {
    DATA, EMPTY, ERROR, LOADING
}
