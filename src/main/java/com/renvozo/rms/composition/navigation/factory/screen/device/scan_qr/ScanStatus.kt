/*
 * Three outcomes of a QR scan: none, found, or found but invalid.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr

enum class ScanStatus {
    NO_QR,
    QR_FOUND,
    QR_FOUND_BUT_NOT_VALID,
}
