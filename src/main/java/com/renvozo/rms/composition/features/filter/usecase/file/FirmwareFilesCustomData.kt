/*
 * Holds a list of device model strings as plain data.
 */
package com.renvozo.rms.composition.features.filter.usecase.file

class FirmwareFilesCustomData(
    val deviceModels: List<String>
)
