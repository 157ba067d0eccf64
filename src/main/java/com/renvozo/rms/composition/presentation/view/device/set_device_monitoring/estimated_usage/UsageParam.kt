package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.estimated_usage

import com.renvozo.utils.Bytes

/**
 * Pairs a title with an amount held as Bytes; visible only in this file.
 */
private data class UsageParam(
    val title: String,
    val value: Bytes,
)
