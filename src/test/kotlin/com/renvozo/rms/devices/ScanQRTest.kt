package com.renvozo.rms.devices

import android.Manifest
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Adding a device by QR scan. The test plays the system and the camera: it grants the
 * camera permission (CameraX finds no camera here) and hands the scanned payloads to the scan
 * screen's receiver.
 */
@Config(qualifiers = "w400dp-h1600dp")
class ScanQRTest : DevicesAppTest() {

    private fun openAddDevice() {
        // The test plays the system: the camera permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        start()
        clickAppBarAction()
        waitFor("Scan QR code")
        app.waitUntil(10_000) { shows("P3-Co") }
    }

    @Test
    fun addsADeviceByQRScan() {
        openAddDevice()
        click("Scan QR code")
        waitFor("Scanned:")
        // The test plays the camera: it hands the scanned payloads to the scan screen's receiver.
        val scanner = shown<ScanDeviceQRViewModel>()
        var results = listOf<Boolean>()
        ui { results = listOf(scanner.onScanned("SN:1100003011;M:001E42003011;PW:Secret1!"), scanner.onScanned("SN:1100003012;M:AABBCCDDEEFF")) }
        assertEquals(listOf(true, false), results)
        assertEquals(1, scanner.scannedDevices.value.size)
        ui { scanner.onSubmit() }
        app.waitUntil(10_000) { shows("1100003011") }
        assertTrue(shows("00:1E:42:00:30:11"))
        click("Submit")
        waitFor("1 of 1 device(s) added")
        assertTrue(""""serial":"1100003011"""" in StandIn.stored("devices"))
    }

}
