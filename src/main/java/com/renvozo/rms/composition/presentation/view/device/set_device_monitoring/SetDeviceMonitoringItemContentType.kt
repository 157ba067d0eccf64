package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring

/**
 * Returns null for every index that is inside the list.
 */
internal data class SetDeviceMonitoringItemContentType<T>(
    private val items: List<T>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Only range-checks the index; items have no content type
        items[index]
        return null
    }
}
