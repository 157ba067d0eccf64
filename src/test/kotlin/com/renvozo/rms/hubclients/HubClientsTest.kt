package com.renvozo.rms.hubclients

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The clients of a VPN hub: list, toggle, static / DHCP IP, remove, sync, add clients. */
class HubClientsTest : AppTest() {
    private fun hub(id: Int, name: String, extra: String = "") = StandIn.seed(
        """{"vpn_hubs":[{"id":$id,"name":"$name","company_id":3,"hub_zone":"p11-zone","enabled":1,"quick_hub":0,"created_at":"2026-12-01 10:00:00"$extra}]}"""
    )

    private fun stored(collection: String, id: Int) = StandIn.stored(collection).let { all ->
        Regex("""\{[^{}]*"id":$id,[^{}]*""").find(all)?.value ?: ""
    }

    /** Scrolls the lazy list that holds [text] to it. */
    private fun scrollTo(text: String) {
        val lists = app.onAllNodes(hasScrollToNodeAction())
        val results = (0 until lists.fetchSemanticsNodes().size).map { runCatching { lists[it].performScrollToNode(hasText(text)) } }
        assertTrue(results.toString(), results.any { it.isSuccess })
    }

    /** The screen's floating add button: the lowest button without a label. */
    private fun tapAddButton() {
        val unlabeled = hasClickAction() and SemanticsMatcher("without label") {
            listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText,
                SemanticsProperties.ToggleableState).none { key -> key in it.config }
        }
        app.waitUntil(10_000) { app.onAllNodes(unlabeled).fetchSemanticsNodes().isNotEmpty() }
        val nodes = app.onAllNodes(unlabeled).fetchSemanticsNodes()
        app.onAllNodes(unlabeled)[nodes.indices.maxBy { nodes[it].boundsInRoot.bottom }].performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun waitGone(text: String) = app.waitUntil(10_000) { texts().none { text in it } }

    /** The hubs tab, searched for [hub], then the hub's details on the tab [tab]. */
    private fun openHub(hub: String, tab: String) {
        signIn()
        openTab("Hubs")
        waitFor("VPN Hubs")
        type(0, hub)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        app.waitUntil(10_000) { app.onAllNodes(hasText(hub) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap(hub)
        waitFor("Online since")
        tap(tab)
    }

    @Test
    fun clientsTabTogglesSetsStaticAndDhcpIPAndRemoves() {
        hub(1101, "P11-Hub-A")
        StandIn.seed("""{"hub_users":[{"id":11001,"vpn_hub_id":1101,"type":"custom_user","name":"p11-alice","company_id":3,"enabled":1,"ip":null}]}""")
        openHub("P11-Hub-A", "Clients")
        waitFor("p11-alice")
        app.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        app.waitUntil(10_000) { app.waitForIdle(); "\"enabled\":0" in stored("hub_users", 11001) }
        waitFor("off")

        tapIcon("Tag actions")
        tap("Set static IP")
        waitFor("Set hub client's IP address and gateway")
        type(0, "10.11.0")
        tap("Update")
        waitFor("Please match the requested format.")
        type(0, "10.11.0.5")
        tap("Update")
        waitFor("Client successfully updated.")
        assertTrue(stored("hub_users", 11001), "\"ip\":\"10.11.0.5\"" in stored("hub_users", 11001))
        waitFor("10.11.0.5")

        tapIcon("Tag actions")
        tap("Reset IP address to DHCP")
        waitFor("Do you want to reset IP address to DHCP?")
        tap("Confirm")
        app.waitUntil(10_000) { app.waitForIdle(); "\"ip\":null" in stored("hub_users", 11001) }

        tapIcon("Tag actions")
        tap("Remove")
        waitFor("Are you sure to remove client?")
        tap("Remove")
        waitFor("There are no VPN clients")
        assertFalse(StandIn.stored("hub_users").contains("\"id\":11001,"))
    }

    @Test
    fun aDoubleTapOnBackLeavesSetStaticIPOnce() {
        hub(1121, "P11-Static-Hub")
        StandIn.seed("""{"hub_users":[{"id":11021,"vpn_hub_id":1121,"type":"custom_user","name":"p11-dx-client","company_id":3,"enabled":1,"ip":null}]}""")
        openHub("P11-Static-Hub", "Clients")
        waitFor("p11-dx-client")
        tapIcon("Tag actions")
        tap("Set static IP")
        waitFor("Set hub client's IP address and gateway")
        // Both taps reach the app bar's back button before the screen leaves.
        val back = app.onNode(hasContentDescription("Back") and hasClickAction()).fetchSemanticsNode().config[SemanticsActions.OnClick].action!!
        app.runOnUiThread { back(); back() }
        // Only the static IP screen leaves: the hub's clients tab shows again.
        waitFor("p11-dx-client")
        waitFor("Grant access to VPN server")
    }

    @Test
    fun routesTabListsRestartsAndDeletesARoute() {
        hub(1102, "P11-Hub-B")
        StandIn.seed("""{"hub_users":[{"id":11002,"vpn_hub_id":1102,"type":"custom_user","name":"p11-bob","company_id":3,"enabled":1}],
            "hub_routes":[{"vpn_hub_id":1102,"vpn_hub_user_id":11002,"ip":"10.11.2.0","netmask":"255.255.255.0","state":"active_after_restart"}]}""")
        openHub("P11-Hub-B", "Routes")
        waitFor("10.11.2.0")
        waitFor("p11-bob")
        tap("Restart hub (1)")
        waitFor("VPN hub successfully restarted.")
        tapIcon("Remove route")
        waitFor("Are you sure to remove route?")
        tap("Remove")
        waitFor("Route successfully removed.")
        assertFalse(StandIn.stored("hub_routes").contains("10.11.2.0"))
    }

    private fun hasClient(type: String, text: String) = StandIn.stored("hub_users").let { all ->
        Regex("""\{[^{}]*"vpn_hub_id":1103,[^{}]*""").findAll(all).any { "\"type\":\"$type\"" in it.value && text in it.value }
    }

    @Test
    fun addsAnRMSUserADeviceAndACustomUserAsClients() {
        hub(1103, "P11-Hub-C")
        StandIn.seed("""{"users":[{"id":11301,"email":"p11-carol@example.com","username":"p11carol","company_id":3}],
            "devices":[{"id":11302,"name":"P11-Router","company_id":3,"model":"RUT241","status":"online","serial":"P11S302","mac":"00:1E:42:11:03:02"}]}""")
        openHub("P11-Hub-C", "Clients")
        waitFor("There are no VPN clients")
        tap("Add client")
        waitFor("Add new client")
        type(0, "p11-carol")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        app.waitUntil(10_000) { app.onAllNodes(hasText("p11carol", substring = true) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasText("p11carol", substring = true) and hasClickAction() and !hasSetTextAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Add this RMS user to the VPN hub?")
        tap("Confirm")
        waitFor("Client successfully added.")
        assertTrue(hasClient("rms_user", "\"object_id\":11301"))

        tapAddButton()
        waitFor("RMS Devices")
        tap("RMS Devices")
        waitFor("Search Devices")
        type(0, "P11-Router")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        app.waitUntil(10_000) { app.onAllNodes(hasText("P11-Router") and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap("P11-Router")
        waitFor("Add this RMS device to the VPN hub?")
        tap("Confirm")
        runCatching { app.waitUntil(10_000) { app.waitForIdle(); hasClient("device", "\"object_id\":11302") } }
        assertTrue("${texts()} ${StandIn.stored("hub_users")}", hasClient("device", "\"object_id\":11302"))

        waitFor("Client successfully added.")
        tapAddButton()
        waitFor("Custom User")
        tap("Custom User")
        waitFor("Username")
        type(0, "p11-dave")
        tap("Add")
        app.waitUntil(10_000) { app.waitForIdle(); hasClient("custom_user", "p11-dave") }
    }

    @Test
    fun deviceClientGetsItsConfigurationSynced() {
        hub(1104, "P11-Hub-D")
        StandIn.seed("""{"devices":[{"id":11402,"name":"P11-Sync-Router","company_id":3,"model":"RUT241","status":"online","serial":"P11S402"}],
            "hub_users":[{"id":11401,"vpn_hub_id":1104,"type":"device","object_id":11402,"company_id":3,"enabled":1,"needs_cert_regeneration":1}]}""")
        openHub("P11-Hub-D", "Clients")
        waitFor("P11-Sync-Router")
        tapIcon("Tag actions")
        tap("Update configuration and certificates")
        waitFor("Resend VPN settings?")
        tap("Confirm")
        waitFor("Client successfully updated.")
        assertTrue(stored("hub_users", 11401), "synced_at" in stored("hub_users", 11401))
    }

    @Test
    fun quickHubEndpointIsListedAndRenamed() {
        hub(1105, "P11-Quick-E", ""","quick_hub":1""")
        StandIn.seed("""{"quick_routes":[{"id":11501,"vpn_hub_id":1105,"device_id":11502,"name":"P11-Endpoint","ip":"192.168.11.1","netmask":"255.255.255.255"}]}""")
        signIn()
        openTab("Hubs")
        waitFor("Quick Connect")
        tap("Quick Connect")
        type(0, "P11-Quick-E")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        app.waitUntil(10_000) { app.onAllNodes(hasText("P11-Quick-E") and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap("P11-Quick-E")
        waitFor("Online since")
        tap("Endpoints")
        waitFor("P11-Endpoint")
        waitFor("192.168.11.1")
        tapIcon("Edit endpoint name")
        waitFor("Save")
        type(0, "P11-Endpoint-2")
        tap("Save")
        waitFor("Updated successfully!")
        assertTrue(stored("quick_routes", 11501).contains("\"name\":\"P11-Endpoint-2\""))
    }

    @Test
    fun addsARouteThroughAHubClient() {
        hub(1106, "P11-Hub-F")
        StandIn.seed("""{"hub_users":[{"id":11601,"vpn_hub_id":1106,"type":"custom_user","name":"p11-frank","company_id":3,"enabled":1}]}""")
        openHub("P11-Hub-F", "Routes")
        waitFor("There are no routes")
        tap("Add route")
        waitFor("Manual")
        tap("Manual")
        waitFor("Enter the endpoint details")
        tap("Add")
        waitFor("Please match the requested format!")
        type(1, "10.11.6.0")
        type(2, "255.255.255.0")
        tap("Add")
        scrollTo("Select device")
        waitFor("Client is required!")
        app.onNode(hasText("Select device"), useUnmergedTree = true).performClick()
        waitFor("p11-frank")
        tap("p11-frank")
        tap("Apply")
        waitFor("VPN network device")
        tap("Add")
        waitFor("Route successfully added.")
        assertTrue(Regex(""""vpn_hub_user_id":11601,[^{}]*"ip":"10.11.6.0"""").containsMatchIn(StandIn.stored("hub_routes")))
    }

    @Test
    fun addsARouteByScanningAHubDevice() {
        hub(1108, "P11-Hub-H")
        StandIn.seed("""{"devices":[{"id":11902,"name":"P11-Route-Router","company_id":3,"model":"RUT241","status":"online","serial":"P11S902",
                "connected_ports":[{"ip":"192.168.11.30","mac":"aa:bb:cc:11:09:30","vendor":"P11-Printer","ports":[80]}]}],
            "hub_users":[{"id":11901,"vpn_hub_id":1108,"type":"device","object_id":11902,"name":"P11-Route-Router","company_id":3,"enabled":1}]}""")
        openHub("P11-Hub-H", "Routes")
        waitFor("There are no routes")
        tap("Add route")
        waitFor("Select a device and scan it for endpoints")
        app.onNode(hasText("Select device"), useUnmergedTree = true).performClick()
        waitFor("Apply")
        tap("P11-Route-Router")
        tap("Apply")
        waitFor("Scan device")
        tap("Scan device")
        waitFor("P11-Printer")
        tap("P11-Printer")
        tap("Add")
        waitFor("Route successfully added.")
        assertTrue(Regex(""""vpn_hub_user_id":11901,[^{}]*"ip":"192.168.11.30"""").containsMatchIn(StandIn.stored("hub_routes")))
    }

    @Test
    fun staticIPTakenByAnotherClientIsRefused() {
        hub(1107, "P11-Hub-G")
        StandIn.seed("""{"hub_users":[{"id":11701,"vpn_hub_id":1107,"type":"custom_user","name":"p11-gina","company_id":3,"enabled":1,"ip":"10.11.7.5"},
            {"id":11702,"vpn_hub_id":1107,"type":"custom_user","name":"p11-hank","company_id":3,"enabled":1,"ip":null}]}""")
        openHub("P11-Hub-G", "Clients")
        type(0, "p11-hank")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitGone("p11-gina")
        tapIcon("Tag actions")
        tap("Set static IP")
        waitFor("Set hub client's IP address and gateway")
        type(0, "10.11.7.5")
        tap("Update")
        waitFor("Unable to update, try again.")
        assertTrue(stored("hub_users", 11702), "\"ip\":null" in stored("hub_users", 11702))
    }

    @Test
    fun quickConnectEndpointIsFoundByScanningADevice() {
        StandIn.seed("""{"zones":[{"id":11801,"name":"p11-zone","visual_name":"P11 Zone","latitude":"54.1","longitude":"25.1"}],
            "devices":[{"id":11802,"name":"P11-Scan-Router","company_id":3,"model":"RUT241","status":"online","serial":"P11S802",
                "connected_ports":[{"ip":"192.168.11.20","mac":"aa:bb:cc:11:08:20","vendor":"P11-Camera","ports":[80]}]}]}""")
        signIn()
        openTab("Hubs")
        waitFor("VPN Hubs")
        tapIcon("Create new VPN")
        waitFor("VPN Quick Connect")
        tap("VPN Quick Connect")
        waitFor("New VPN Quick Connect")
        type(0, "P11-Scanned-QC")
        tap("Create")
        waitFor("Devices are required!")
        tap("Add device")
        waitFor("Select a device and scan it for endpoints")
        app.onNode(hasText("Select device"), useUnmergedTree = true).performClick()
        waitFor("Apply")
        type(0, "P11-Scan-Router")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        app.waitUntil(10_000) { app.onAllNodes(hasText("P11-Scan-Router") and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap("P11-Scan-Router")
        tap("Apply")
        waitFor("Scan device")
        tap("Scan device")
        waitFor("P11-Camera")
        waitFor("192.168.11.20  AA:BB:CC:11:08:20")
        tap("P11-Camera")
        tap("Add")
        waitFor("P11-Scan-Router: P11-Camera (192.168.11.20)")
        tap("Create")
        app.waitUntil(10_000) { app.waitForIdle(); Regex(""""device_id":11802,"name":"P11-Camera","ip":"192.168.11.20"""").containsMatchIn(StandIn.stored("quick_routes")) }
    }
}
