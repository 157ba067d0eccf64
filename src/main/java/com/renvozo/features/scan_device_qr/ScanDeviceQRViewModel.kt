/*
 * Collects unique parsed device QR codes into an observable list. On submit, it passes the list to
 * the callback and then navigates back through the delegate.
 */
package com.renvozo.features.scan_device_qr

import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScanDeviceQRViewModel(
    private val delegate: Delegate,
    private val onSubmit: (List<QRDeviceData>) -> Unit,
) : ViewModel() {

    interface Delegate {
        fun onBack()
    }

    private val _scannedDevices: MutableStateFlow<List<QRDeviceData>> = MutableStateFlow(listOf())
    val scannedDevices: StateFlow<List<QRDeviceData>> = _scannedDevices.asStateFlow()


    fun onBack() {
        delegate.onBack()
    }

    /**
     * Returns true when the code parses, including when it was already scanned. Returns false when
     * parsing throws; the failure is only printed.
     */
    fun onScanned(data: String): Boolean {
        try {
            val deviceQrData = QRDeviceData.parse(data)

            // Data class equality compares all five fields, so codes that differ in any field are
            // kept as separate entries.
            if (_scannedDevices.value.contains(deviceQrData)) {
                return true // Don't save duplicates
            }

            // ensures that there will only be unique values
            _scannedDevices.value = (_scannedDevices.value + deviceQrData).toSet().toList()

            return true
        } catch (e: QRDeviceData.WrongQrFormatException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun onSubmit() {

        // Nothing is submitted or navigated while the list is empty.
        if (_scannedDevices.value.isEmpty()) {
            return
        }

        // The callback runs before onBack, so it receives the list before navigation leaves the
        // screen.
        onSubmit(_scannedDevices.value)
        onBack()
    }

}
