/*
 * Navigation callbacks for the device list; adding, details and removal each take a callback that
 * reports the outcome back.
 */
package com.renvozo.features.devices

interface DevicesDelegate {
    fun onOpenDrawer()
    fun onFilter()

    fun onAddNewDevice(onDeviceAdded: () -> Unit)
    fun onDetails(device: Device, onDeleted: (String) -> Unit)
    fun onRemoveSelected(selectedDevices: List<Device>, onConfirm: (List<Device>) -> Unit)
}
