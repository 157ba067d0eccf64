package com.renvozo.rms.remoteaccess

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsType
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesState
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details.RemoteMobileDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsFlow
import com.renvozo.rms.composition.navigation.flow.rms_connect.ScreenBroadcastFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Remote access. */
class RemoteAccessTest : RemoteAccessAppTest() {

    private fun globalAccess(name: String) {
        start("Remote access")
        search(name)
        waitFor(name)
    }

    private fun deviceAccesses(device: String) {
        start()
        waitFor("Apply a search or filter")
        search(device)
        // The devices search asks the server half a second after the last key; the test lets that time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor(device)
        clickShown(device)
        waitFor("Serial")
        openDeviceActions()
        // The actions list scrolls within its sheet, which may open half way.
        app.onNode(deviceActions, useUnmergedTree = true).performScrollToNode(hasText("Remote access"))
        clickShown("Remote access")
        waitFor("192.168.")
    }

    @Test
    fun globalListSearchesAndRemovesAnAccess() {
        globalAccess("P7-")
        waitFor("P7-Gone")
        search("P7-Gone")
        app.waitUntil(10_000) { texts().none { "P7-Web" in it } }
        clickDescribed("Remote access actions")
        clickShown("Remove")
        waitFor("Remove remote access?")
        clickShown("Remove")
        waitFor("Remote access P7-Gone deleted")
        assertFalse("P7-Gone" in StandIn.stored("remote_access_configs"))
    }

    @Test
    fun deviceListCreatesAnAccessByAutoScan() {
        deviceAccesses("P7-Router")
        waitFor("P7-Web")
        assertTrue(texts().none { "P7-Old" in it || "P7-Doomed" in it })
        clickDescribed("Create new remote access")
        clickShown("Scan device")
        // Next is enabled once the scan's result has come over the socket; the pager may be moving on.
        app.waitUntil(10_000) { runCatching { clickShown("Next") }; app.waitForIdle(); texts().any { "192.168.7.5" in it } }
        clickShown("192.168.7.5")
        clickShown("Next")
        clickShown("80 (HTTP)")
        clickShown("Next")
        clickShown("Add")
        waitFor("created")
        assertTrue(""""destination_ip":"192.168.7.5","destination_port":80""" in StandIn.stored("remote_access_configs"))
    }

    @Test
    fun autoScanOfAnOfflineDeviceShowsTheError() {
        deviceAccesses("P7-Sleeper")
        clickDescribed("Create new remote access")
        clickShown("Scan device")
        waitFor("Unable to scan device, try again")
    }

    @Test
    fun manualFormChecksItsFieldsAndTheServersAnswer() {
        deviceAccesses("P7-Router")
        clickDescribed("Create new remote access")
        clickShown("Manual")
        clickShown("Add")
        waitFor("IP is required.")
        type("IP", "300.1")
        clickShown("Add")
        waitFor("Please match the requested format.")
        type("IP", "192.168.7.9")
        type("Port", "99999")
        clickShown("Add")
        waitFor("The destination port must be between 1 and 65535.")
        type("Name", "P7-Manual")
        type("Port", "8080")
        clickShown("Add")
        waitFor("created")
        assertTrue(""""name":"P7-Manual","destination_ip":"192.168.7.9","destination_port":8080""" in StandIn.stored("remote_access_configs"))
    }

    @Test
    fun manualFormMarksTheChosenProtocol() {
        deviceAccesses("P7-Router")
        clickDescribed("Create new remote access")
        clickShown("Manual")
        val protocolField = { value: String -> app.onNode(SemanticsMatcher("protocol $value") { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value }, true) }
        // The weight the shown text [text] is drawn with, once it shows.
        fun weightOf(text: String): FontWeight? {
            val nodes = app.onAllNodes(SemanticsMatcher("text $text") { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }, true)
            val layouts = mutableListOf<TextLayoutResult>()
            app.waitUntil(10_000) { nodes.fetchSemanticsNodes().indices.map { nodes[it] }.lastOrNull { runCatching { it.assertIsDisplayed() }.isSuccess }
                ?.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) } != null }
            return layouts.last().layoutInput.style.fontWeight
        }
        protocolField("SSH").performClick()
        clickShown("RDP")
        protocolField("RDP").performClick()
        assertEquals(FontWeight.SemiBold, weightOf("RDP"))
        assertEquals(FontWeight.Normal, weightOf("SSH"))
    }

    @Test
    fun updatesAnAccess() {
        globalAccess("P7-Old")
        clickDescribed("Remote access actions")
        clickShown("Edit")
        waitFor("Edit remote access")
        type("Name", "P7-Renamed")
        type("Port", "2323")
        clickShown("Save")
        waitFor("Remote access updated successfully!")
        waitFor("P7-Renamed")
        assertTrue(""""name":"P7-Renamed","destination_ip":"192.168.8.4","destination_port":2323""" in StandIn.stored("remote_access_configs"))
    }

    @Test
    fun detailsShowStatusAndDeviceAndRemoveTheAccess() {
        globalAccess("P7-Doomed")
        clickShown("P7-Doomed")
        waitFor("Unreachable")
        waitFor("RUT240")
        waitFor("No recent logs found")
        clickDescribed("Remote access actions")
        clickShown("Remove")
        waitFor("Remove access?")
        clickShown("Remove")
        waitFor("Remote access P7-Doomed deleted")
        assertFalse("P7-Doomed" in StandIn.stored("remote_access_configs"))
    }

    @Test
    fun detailsListRecentLogsAndTheAccessHistory() {
        globalAccess("P7-Web")
        clickShown("P7-Web")
        waitFor("Reachable")
        waitFor("p7-past@example.com")
        clickShown("View all history")
        waitFor("Access logs")
        waitFor("p7-log@example.com")
    }

    @Test
    fun globalHistoryTabListsTheLogsAndShowsOne() {
        start("Remote access history")
        waitFor("p7-log@example.com")
        clickShown("p7-log@example.com")
        waitFor("Device name")
        waitFor("P7-Router")
    }

    @Test
    fun globalListEditsTheTagsOfAnAccess() {
        globalAccess("P7-Desk")
        waitFor("P7-Red")
        clickShown("Edit tags")
        waitFor("P7-Green")
        clickShown("P7-Green")
        clickShown("Apply")
        app.waitUntil(10_000) { Regex(""""id":712[^}]*"tag_id":\[730[12],730[12]\]""").containsMatchIn(StandIn.stored("remote_access_configs")) }
        waitFor("P7-Green")
    }

    @Test
    fun globalListExplainsNetworkLevelAuthentication() {
        globalAccess("P7-Desk")
        clickDescribed("Explain network level authentication")
        waitFor("Notice")
        waitFor("Network level authentication enabled")
        clickShown("OK")
        app.waitUntil(10_000) { texts().none { "Notice" in it } }
    }

    @Test
    fun linksAreGeneratedWithCredentialsAndRemoved() {
        globalAccess("P7-Desk")
        clickDescribed("Remote access actions")
        clickShown("Connect")
        waitFor("Access links")
        // The test plays the date-time picker's part: a moment under the minute ahead is refused.
        app.runOnUiThread { shown<RemoteAccessLinksViewModel>().onDurationUntilSelected(System.currentTimeMillis() + 30_000) }
        clickShown("Generate")
        waitFor("Authentication")
        clickShown("Connect")
        waitFor("Username is required.")
        type("Username", "p7-user")
        type("Password", "p7-pass")
        clickShown("Connect")
        waitFor("Invalid duration.")
        app.runOnUiThread { shown<RemoteAccessLinksViewModel>().onDurationUntilSelected(System.currentTimeMillis() + 7_200_000) }
        clickShown("Generate")
        waitFor("Authentication")
        type("Username", "p7-user")
        type("Password", "p7-pass")
        clickShown("Connect")
        waitFor("Generated link")
        assertTrue(texts().any { it.matches(Regex("""127\.0\.0\.1:\d+/connect/rdp/701/\d+""")) })
        clickShown("Close")
        assertTrue(""""access_id":712,"device_id":701""" in StandIn.stored("sessions"))
        assertTrue(""""username":"p7-user"""" in StandIn.stored("session_logs"))
        clickDescribed("Actions")
        waitFor("Connection link")
        clickShown("Remove")
        waitFor("Remove generated link?")
        clickShown("Confirm")
        waitFor("deleted")
        assertFalse(""""access_id":712""" in StandIn.stored("sessions"))
    }

    @Test
    fun droppedLinkIsReconnectedAndOpened() {
        globalAccess("P7-Web")
        clickDescribed("Remote access actions")
        clickShown("Connect")
        waitFor("Access links")
        clickDescribed("Actions")
        waitFor("Connection link")
        clickShown("Reconnect")
        waitFor("Link reconnected successfully.")
        assertTrue(Regex(""""id":7202[^}]*"active":1""").containsMatchIn(StandIn.stored("sessions")))
        clickDescribed("Actions")
        clickShown("Open link")
        // The test plays the browser's part: the link goes out to it with a scheme.
        app.waitUntil(10_000) { app.waitForIdle(); shadowOf(app.activity).peekNextStartedActivity()?.data?.toString() == "http://p7.example:8080/connect/7202" }
    }

    @Test
    fun remoteMobileDeviceDetailsAndLogsOpenThroughTheirFlows() {
        start()
        val koin = GlobalContext.get()
        app.runOnUiThread { koin.get<RemoteMobileDeviceDetailsFlow>().start(RemoteMobileDeviceDetailsType.NotDefined(741, 731)) }
        waitFor("P7-Maker")
        waitFor("p7-mobile@example.com")
        app.runOnUiThread { koin.get<RemoteMobileDeviceAccessLogsFlow>().start(741, "P7-Mobile") }
        app.waitUntil(10_000) { app.onAllNodes(hasContentDescription("Filter access logs"), true).fetchSemanticsNodes().isNotEmpty() }
        waitFor("p7-mobile@example.com")
    }

    @Test
    fun remoteMobileDevicesListShowsARenamedConnection() {
        StandIn.seed("""{"mobile_connections":[{"id":742,"mobile_device_id":731,"name":"P7-Link","protocol":"http","destination_ip":"10.7.0.2",
            "destination_port":"80","company_id":70,"disabled":0,"webrtc":1}]}""")
        start()
        // The list's tab is off by FeatureFlags: the test holds the tab's view model as the main flow's scope makes it.
        val list = GlobalContext.get().getScope(Scopes.MAIN.name).get<RemoteMobileDevicesViewModel>()
        val connection = { (list.listState.value as? RemoteMobileDevicesState.Content)?.data?.firstOrNull { it.id == 742 } }
        app.waitUntil(10_000) { app.waitForIdle(); connection() != null }
        app.runOnUiThread { list.onEditName(connection()!!) }
        waitFor("Save")
        app.onNode(hasSetTextAction() and hasText("P7-Link"), useUnmergedTree = true).performTextReplacement("P7-Link-Renamed")
        clickShown("Save")
        app.waitUntil(10_000) { app.waitForIdle(); connection()?.state?.value?.name?.value == "P7-Link-Renamed" }
    }

    @Test
    fun screenBroadcastOpensAndGoesBack() {
        start()
        app.runOnUiThread { GlobalContext.get().get<ScreenBroadcastFlow>().start() }
        waitFor("Screen Broadcast")
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitUntil(10_000) { texts().none { "Screen Broadcast" in it } }
    }
}
