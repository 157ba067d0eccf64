/*
 * Turns a list index into a key by calling the key function with that index and the item stored
 * there.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring

internal data class SetDeviceMonitoringItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
