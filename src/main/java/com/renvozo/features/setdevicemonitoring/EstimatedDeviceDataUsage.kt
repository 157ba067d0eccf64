/*
 * Summarizes the estimated data usage of the enabled monitoring params. It gives total download
 * and upload, a per-param breakdown and the combined usage variety entries. Disabled params are
 * left out of every figure.
 */
package com.renvozo.features.setdevicemonitoring

import com.renvozo.utils.Bytes

class EstimatedDeviceDataUsage(
    params: List<MonitoringParam>,
) {
    /**
     * All values are computed once at construction, so later changes to enabled do not update
     * them.
     */
    val totalDownload: Bytes = params.filter { it.enabled.value }.fold(Bytes.empty()) { acc, param ->
        acc.plus(param.getUsage().download)
    }

    val totalUpload: Bytes = params.filter { it.enabled.value }.fold(Bytes.empty()) { acc, param ->
        acc.plus(param.getUsage().upload)
    }

    val parameters: List<Param> = params.filter { it.enabled.value }.map {
        val usage = it.getUsage()
        Param(
            title = it.title,
            download = usage.download,
            upload = usage.upload,
        )
    }

    /**
     * Appends each enabled param's usageVariety in list order, so duplicates across params are
     * kept.
     */
    val variety: List<String> = params.filter { it.enabled.value }.fold(emptyList<String>()) { acc, param ->
        acc + param.usageVariety
    }

    class Param(
        val title: String,
        val download: Bytes,
        val upload: Bytes,
    )
}
