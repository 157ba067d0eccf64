package com.renvozo.rms.p3

import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.scan_device_qr.ScanDeviceQRViewModel
import com.renvozo.rms.StandIn
import com.renvozo.rms.features.common.domain.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A device's location and verification, and adding devices by form and QR (P3.7, P3.8, P3.10 - P3.13). */
@Config(qualifiers = "w400dp-h1600dp")
class AddDeviceTest : P3AppTest() {

    private fun openAddDevice() {
        start()
        // The app bar's add button (an icon without a label) calls this.
        ui { shown<DevicesViewModel>().onAddNewDevice() }
        waitFor("Scan QR code")
        waitFor("P3-Co")
    }

    private fun fill(serial: String, mac: String) {
        type("Serial number", serial)
        type("MAC address", mac)
        type("Password", "Secret1!")
    }

    @Test
    fun addsADeviceByFormAndWatchesItsStatusToTheEnd() {
        openAddDevice()
        fill("1100003010", "00:1E:42:00:30:10")
        click("Submit")
        waitFor("1 of 1 device(s) added")
        assertTrue(texts().any { "Device 1100003010 added with id" in it })
        click("Continue")
        val added = StandIn.stored("devices")
        assertTrue(""""serial":"1100003010","mac":"00:1E:42:00:30:10"""" in added)
        assertTrue(""""company_id":30,"model":"RUT"""" in added)
    }

    @Test
    fun formRejectsAMalformedSerialAndMac() {
        openAddDevice()
        fill("123", "AA:BB:CC:DD:EE:FF")
        click("Submit")
        waitFor("Please correctly fill all required fields.")
        val shown = texts()
        assertTrue("Serial number must be between 8 and 10 digits." in shown)
        assertTrue("MAC address must start with 00:1E:42 or 20:97:27." in shown)
        assertFalse(""""serial":"123"""" in StandIn.stored("devices"))
    }

    @Test
    fun statusShowsTheServersRefusal() {
        openAddDevice()
        fill("1100003001", "00:1E:42:00:30:01")
        click("Submit")
        waitFor("Device with serial 1100003001 already exists")
        assertTrue("Continue" in texts())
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
        waitFor("1100003011")
        assertTrue("00:1E:42:00:30:11" in texts())
        click("Submit")
        waitFor("1 of 1 device(s) added")
        assertTrue(""""serial":"1100003011"""" in StandIn.stored("devices"))
    }

    @Test
    fun verifiesADeviceWithItsPassword() {
        openDevice("P3-Delta")
        // The app bar's actions button (an icon without a label) calls this.
        ui { shown<DeviceDetailsViewModel>().onDeviceActions() }
        waitFor("Verify device")
        click("Verify device")
        waitFor("Verify")
        typeInLast("Wrong1!")
        click("Verify")
        waitFor("Unable to verify device, please try again.")
        typeInLast("Right1!")
        click("Verify")
        waitFor("Device updated successfully!")
        assertEquals(0, stored(3004).getInt("failed_auth_reason"))
    }

    @Test
    fun setsAManualLocationAndShowsTheHistory() {
        openDevice("P3-Epsilon")
        clickDescribed("Location")
        waitFor("Change")
        click("Change")
        waitFor("Save")
        // The test plays the map: the pin moves as a drag on the map would move it.
        ui { shown<DeviceLocationViewModel>().onPinPositionChanged(LatLng(54.7, 25.3)) }
        click("Save")
        waitFor("Location updated.")
        assertEquals(54.7, stored(3005).getDouble("user_set_latitude"), 1e-9)
        assertEquals(25.3, stored(3005).getDouble("user_set_longitude"), 1e-9)
        click("History")
        waitFor("Set in")
    }
}
