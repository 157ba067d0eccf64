/*
 * A two-value enum, NONE and PROCESS, with no fields or methods.
 */
package com.renvozo.rms.composition.presentation.view.device.upload_backup

enum class UploadStateEnum {
    NONE,
    PROCESS
}
