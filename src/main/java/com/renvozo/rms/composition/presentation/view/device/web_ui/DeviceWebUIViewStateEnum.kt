/*
 * Enumerates four display states: loading, content, empty and error.
 */
package com.renvozo.rms.composition.presentation.view.device.web_ui

enum class DeviceWebUIViewStateEnum {
    LOADING,
    CONTENT,
    EMPTY,
    ERROR,
}
