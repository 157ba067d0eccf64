/*
 * Enumerates four view states: loading, content, empty and error.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

enum class RemoteAccessLinksViewStateEnum {
    LOADING,
    CONTENT,
    EMPTY,
    ERROR
}
