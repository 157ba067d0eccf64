package com.renvozo.rms.composition.presentation.view.device.update_firmware

/**
 * Only two states exist, and no data is attached to either.
 */
enum class UpdateStateEnum {
    NONE, PROCESS
}
