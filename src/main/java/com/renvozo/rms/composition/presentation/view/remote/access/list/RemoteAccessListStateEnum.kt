/*
 * Names four list states: content, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.list

enum class RemoteAccessListStateEnum {
    CONTENT,
    EMPTY,
    ERROR,
    LOADING
}
