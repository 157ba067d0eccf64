package com.renvozo.rms.devices

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.StandIn
import com.renvozo.rms.features.common.domain.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A device's location and verification, and adding devices by form. */
@Config(qualifiers = "w400dp-h1600dp")
class AddDeviceTest : DevicesAppTest() {

    private fun openAddDevice() {
        start()
        clickAppBarAction()
        waitFor("Scan QR code")
        // The session user's company fills the company field.
        app.waitUntil(10_000) { shows("P3-Co") }
    }

    private fun fill(serial: String, mac: String) {
        type("Serial number", serial)
        type("LAN MAC address", mac)
        type("Password", "Secret1!")
    }

    @Test
    fun addsADeviceByFormAndWatchesItsStatusToTheEnd() {
        openAddDevice()
        fill("1100003010", "001E42003010")
        click("Submit")
        waitFor("1 of 1 device(s) added")
        waitFor("Device 1100003010 added with id")
        click("Continue")
        val added = StandIn.stored("devices")
        assertTrue(""""serial":"1100003010","mac":"00:1E:42:00:30:10"""" in added)
        assertTrue(""""company_id":30,"model":"RUT"""" in added)
    }

    @Test
    fun macIsTypedAsHexAndAutoEnableIsExplained() {
        openAddDevice()
        app.onAllNodesWithContentDescription("Explain text field", useUnmergedTree = true).onLast().performClick()
        waitFor("If checked, a credit will automatically be used")
        click("OK")
        fill("1100003020", "001e42abcdef")
        app.waitUntil(5_000) { app.onAllNodes(hasText("00:1E:42:AB:CD:EF"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        click("Submit")
        waitFor("Device 1100003020 added with id")
        assertTrue(""""serial":"1100003020","mac":"00:1E:42:AB:CD:EF"""" in StandIn.stored("devices"))
    }

    @Test
    fun acceptsAMacPastedWithColons() {
        openAddDevice()
        // Pasted whole: 17 characters, of which 12 are hex digits.
        fill("1100003030", "00:1E:42:00:30:30")
        click("Submit")
        waitFor("Device 1100003030 added with id")
        assertTrue(""""serial":"1100003030","mac":"00:1E:42:00:30:30"""" in StandIn.stored("devices"))
    }

    @Test
    fun formRejectsAMalformedSerialAndMac() {
        openAddDevice()
        fill("123", "AABBCCDDEEFF")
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
        fill("1100003001", "001E42003001")
        click("Submit")
        waitFor("Device with serial 1100003001 already exists")
        waitFor("Continue")
    }

    @Test
    fun verifiesADeviceWithItsPassword() {
        openDevice("P3-Delta")
        openDeviceActions()
        waitFor("Verify device")
        click("Verify device")
        waitFor("Verify")
        // The modal's top bar names it.
        assertTrue("Verify device" in texts())
        typeInLast("Wrong1!")
        click("Verify")
        waitFor("Unable to verify device, please try again.")
        // The error pop-up is swiped away before the next try.
        app.onNodeWithText("Unable to verify device, please try again.", useUnmergedTree = true).performTouchInput { swipeRight() }
        app.waitUntil(5_000) { "Unable to verify device, please try again." !in texts() }
        typeInLast("Right1!")
        click("Verify")
        waitFor("Device updated successfully!")
        assertEquals(0, stored(3004).getInt("failed_auth_reason"))
    }

    /**
     * The map renderer can't run here: the test plays its camera-update factory (which the map
     * library sets up once the renderer loads), so the screen's camera moves go nowhere.
     */
    private fun playMapCamera() {
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, _ ->
            if (method.name == "asBinder") null else ObjectWrapper.wrap(method.name)
        }
        CameraUpdateFactory.zza(factory as ICameraUpdateFactoryDelegate)
    }

    @Test
    fun setsAManualLocationAndShowsTheHistory() {
        playMapCamera()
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
