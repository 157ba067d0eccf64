package com.renvozo.rms.composition.presentation.view.device.cli

/**
 * Device cli view state enum
 */
enum class DeviceCLIViewStateEnum {
    /**
     * Ordinals run from 0 for LOADING to 3 for ERROR; reordering changes them.
     */
    LOADING,
    CONTENT,
    EMPTY,
    ERROR
}
