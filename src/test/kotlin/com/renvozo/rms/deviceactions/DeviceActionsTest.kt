package com.renvozo.rms.deviceactions

import com.renvozo.rms.StandIn
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The actions a device's details offer and run in place. */
@Config(qualifiers = "w400dp-h1600dp")
class DeviceActionsTest : DeviceActionsAppTest() {

    @Test
    fun rebootsAfterConfirmation() {
        act("P4-Reboot", "Reboot")
        waitFor("Are you sure to reboot device?")
        clickLast("Reboot")
        waitFor("Reboot command sent to P4-Reboot")
        dismiss("Reboot command sent to P4-Reboot")
    }

    @Test
    fun updatesTheDeviceInformation() {
        act("P4-Refresh", "Update device information")
        waitFor("Information of P4-Refresh updated")
        assertNotNull(stored(4002)!!.opt("last_update_at"))
        // The details come back unchanged: the system information's answer enables the actions again.
        ui { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitUntil(10_000) { app.onAllNodes(deviceActions, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        openDeviceActions()
    }

    @Test
    fun exportsABackupAndOffersItsDownload() {
        act("P4-Export", "Export backup")
        waitFor("1100004003_backup.tar.gz")
        val files = JSONArray(StandIn.stored("files"))
        val export = (0 until files.length()).map { files.getJSONObject(it) }.first { it.optInt("device_id") == 4003 }
        assertEquals("config", export.getString("type"))
    }

    @Test
    fun unregistersAfterConfirmation() {
        act("P4-Unregister", "Unregister device")
        waitFor("Are you sure to unregister device?")
        click("Unregister")
        waitFor("Unregistered P4-Unregister")
        assertNull(stored(4004))
    }

    @Test
    fun resetClearsTheDevicesLogs() {
        act("P4-Reset", "Reset device")
        waitFor("Reset device?")
        click("Confirm")
        waitFor("Device was removed successfully.")
        assertFalse("4005" in StandIn.stored("device_logs"))
    }

    /** Actions that need a live connection are listed but do nothing while the device is offline. */
    @Test
    fun liveActionsOfAnOfflineDeviceDoNothing() {
        act("P4-Offline", "Update device information")
        app.waitForIdle()
        assertTrue(texts().none { "Information of P4-Offline" in it || "Starting action" in it })
        choose("Reboot")
        app.waitForIdle()
        assertFalse("Are you sure to reboot device?" in texts())
    }
}
