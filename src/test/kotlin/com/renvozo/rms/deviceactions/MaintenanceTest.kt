package com.renvozo.rms.deviceactions

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.navigation.flow.device.alert.list.DeviceAlertsFlow
import com.renvozo.rms.composition.navigation.flow.device.configuration.DeviceConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list.DynamicDNSFlow
import com.renvozo.rms.composition.navigation.flow.device.password.manager.DevicePasswordManagerFlow
import com.renvozo.rms.composition.navigation.flow.device.pending_updates.PendingDeviceUpdatesFlow
import com.renvozo.rms.composition.navigation.flow.device.site_blocking.DeviceSiteBlockingFlow
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.DeviceVPNConfigurationFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/** The device actions that open a screen of their own. */
@Config(qualifiers = "w400dp-h1600dp")
class MaintenanceTest : DeviceActionsAppTest() {

    @Test
    fun updatesTheFirmwareWithAChosenFile() {
        act("P4-Firmware", "Update firmware")
        waitFor("Set update")
        // Without a file nothing is sent.
        click("Set update")
        waitFor("Firmware is required.")
        click("Search firmware")
        // Global and account firmware files load one after the other.
        app.waitUntil(20_000) { "P4-RUT9_R_00.07.08" in texts() }
        click("P4-RUT9_R_00.07.08")
        click("Apply")
        waitForValue("P4-RUT9_R_00.07.08")
        click("Set update")
        waitFor("Firmware P4-RUT9_R_00.07.08 set for P4-Firmware (settings kept)")
        assertEquals("RUT9_R_00.07.08", stored(4007)!!.getString("firmware"))
        // Close leaves the screen (and its running animation) for the details.
        click("Close")
        waitFor("Serial")
    }

    @Test
    fun uploadsAChosenBackup() {
        act("P4-Backup", "Upload backup")
        waitFor("Set update")
        click("Search backup")
        waitFor("P4-office.tar.gz")
        click("P4-office.tar.gz")
        click("Apply")
        waitForValue("P4-office.tar.gz")
        click("Set update")
        waitFor("Backup P4-office.tar.gz uploaded to P4-Backup")
        assertEquals(4102, stored(4008)!!.getInt("last_backup_file_id"))
        click("Close")
        waitFor("Serial")
    }

    @Test
    fun setsTheBackupPeriod() {
        act("P4-Periodic", "Periodic backups")
        waitFor("Period")
        // Save does nothing until another period than the stored one is chosen.
        click("Save")
        app.waitForIdle()
        assertTrue("Device backup period changed successfully!" !in texts())
        // No period, no next backup.
        assertTrue(texts().none { "Next backup at" in it })
        // The period field opens its menu.
        click("Period")
        waitFor("Weekly")
        click("Weekly")
        // A new weekly schedule's next backup is a week from today, at midnight UTC.
        val next = LocalDate.now(ZoneOffset.UTC).plusWeeks(1).atStartOfDay(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
        waitFor("Next backup at")
        waitFor("${next.toLocalDate()} ${next.toLocalTime()}")
        click("Save")
        waitFor("Device backup period changed successfully!")
        assertTrue(""""target_id":4009,"period":"weekly"""" in StandIn.stored("scheduled_actions"))
    }

    @Test
    fun noneForADeviceWithoutABackupCreatesNothing() {
        StandIn.seed("""{"devices":[{"id":4050,"name":"P4-NoBackup","serial":"1100004050","mac":"00:1E:42:00:40:50","company_id":40,"model":"RUT950","status":"online"}],
            "scheduled_actions":[{"id":4950,"target_id":4050,"period":"weekly","type":"backup","enabled":true,"last_action_run":null,"created_at":"2026-01-05 00:00:00"}]}""")
        act("P4-NoBackup", "Periodic backups")
        waitFor("Next backup at")
        // The schedule is removed elsewhere while the screen is open: the device has none left.
        StandIn.seed("""{"scheduled_actions":[{"id":4950,"target_id":0,"period":"weekly","type":"backup"}]}""")
        click("Period")
        waitFor("None")
        click("None")
        click("Save")
        waitFor("Device backup period changed successfully!")
        assertTrue(""""target_id":4050""" !in StandIn.stored("scheduled_actions"))
    }

    @Test
    fun setsADataPack() {
        StandIn.seed("""{"credits":[{"credit_type_id":4201,"credit_type":"management_pack","credit_type_name":"P4-Pack 5y","credits_left":3,"company_id":40}]}""")
        act("P4-Pack", "Set pack")
        waitFor("Select pack")
        click("Select pack")
        waitFor("P4-Pack 5y")
        click("P4-Pack 5y")
        click("Apply")
        waitForValue("P4-Pack 5y")
        click("Save")
        waitFor("Are you sure you want to set pack?")
        click("Confirm")
        waitFor("Serial")
        app.waitUntil(10_000) { stored(4010)!!.optInt("management_credit_type_id") == 4201 }
    }

    @Test
    fun setsTheMonitoringPeriod() {
        act("P4-Monitor", "Set monitoring update period")
        waitFor("Dynamic monitoring")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement("15")
        click("Apply")
        waitFor("Serial")
        app.waitUntil(10_000) { stored(4011)!!.optInt("dynamic_monitoring") == 900 }
    }

    @Test
    fun togglesMonitoringAndAutoExtend() {
        act("P4-Services", "Manage services")
        waitFor("Auto extend")
        val toggles = app.onAllNodes(isToggleable(), useUnmergedTree = true)
        toggles[1].performClick()
        app.waitUntil(10_000) { stored(4012)!!.optInt("monitoring_enabled") == 1 }
        toggles[2].performClick()
        app.waitUntil(10_000) { stored(4012)!!.optInt("auto_extend_credit") == 1 }
    }

    @Test
    fun generatesAWebUILink() {
        act("P4-WebUI", "Web UI")
        waitFor("Device WebUI")
        waitFor("Generate link")
        click("Generate link")
        waitFor("Generated link")
        click("Close")
        waitFor("/connect/webui/4013/")
        assertTrue(""""device_id":4013,"type":"webui"""" in StandIn.stored("access_links"))
    }

    @Test
    fun generatesACLILink() {
        act("P4-CLI", "CLI")
        waitFor("Device CLI")
        waitFor("Generate link")
        click("Generate link")
        waitFor("Generated link")
        click("Close")
        waitFor("/connect/cli/4014/")
        assertTrue(""""device_id":4014,"type":"cli"""" in StandIn.stored("access_links"))
    }

    /** A generated link's tile keeps counting its time down, second by second. */
    @Test
    fun webUILinkCountsDown() {
        act("P4-Ticking", "Web UI")
        waitFor("Generate link")
        click("Generate link")
        waitFor("Generated link")
        click("Close")
        waitFor("/connect/webui/4015/")
        val left = Regex("""\d+ (day|hour|minute|second)s?( \d+ (hour|minute|second)s?)*""")
        fun shown() = texts().single { left.matches(it) }
        val first = shown()
        app.waitUntil(10_000) { shown() != first }
        val second = shown()
        app.waitUntil(10_000) { shown() != second }
    }

    /** Screens no device action starts yet (stubs): each opens with its title. */
    @Test
    fun stubScreensOpen() {
        openDevice("P4-Reboot")
        val koin = GlobalContext.get()
        listOf<Pair<String, () -> Unit>>(
            "Dynamic DNS" to { koin.get<DynamicDNSFlow>().start() },
            "Configure device" to { koin.get<DeviceConfigurationFlow>().start() },
            "VPN configuration" to { koin.get<DeviceVPNConfigurationFlow>().start() },
            "Site blocking rules" to { koin.get<DeviceSiteBlockingFlow>().start() },
            "Device alerts" to { koin.get<DeviceAlertsFlow>().start() },
            "Password manager" to { koin.get<DevicePasswordManagerFlow>().start() },
            "View pending updates" to { koin.get<PendingDeviceUpdatesFlow>().start() },
        ).forEach { (title, open) ->
            ui(open)
            waitFor(title)
        }
    }
}
