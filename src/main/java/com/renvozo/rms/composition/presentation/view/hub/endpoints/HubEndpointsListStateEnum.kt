/*
 * Four plain values with no attached data, naming hub endpoints list states.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

enum class HubEndpointsListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
