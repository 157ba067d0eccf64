package com.renvozo.features.add_device

interface AddDeviceDelegate {
    fun onBack()

    /// Callback for scanning a QR code which returns a list of parsed devices.
    fun onScanDeviceQR(
        onSubmit: (List<ScannedDevice>) -> Unit,
    )

    /// Callback for checking the status of an adding devices.
    fun onAddDeviceStatus(
        statusChannel: String,
        onSuccessfullyAdded: () -> Unit,
    )

    /**
     * The chosen company is passed to onSelected, not returned.
     */
    fun onSelectCompany(current: SelectedCompany?, onSelected: (SelectedCompany) -> Unit)
}
