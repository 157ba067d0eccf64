/*
 * Enumerates four distinct view states: content, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.hub.active_sessions

enum class ActiveHubSessionsViewStateEnum {
    CONTENT, EMPTY, ERROR, LOADING
}
