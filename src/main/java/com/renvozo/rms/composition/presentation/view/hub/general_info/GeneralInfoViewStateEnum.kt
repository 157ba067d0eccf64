/*
 * Lists the three states the general info view can show.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

internal enum class GeneralInfoViewStateEnum {
    LOADING,
    ERROR,
    CONTENT
}
