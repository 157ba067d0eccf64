package com.renvozo.rms.vpnhubs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/** The VPN hubs tab: list, search, actions, create. */
class VPNHubsTest : AppTest() {
    private fun hubs(vararg hub: String) = StandIn.seed("""{"vpn_hubs":[${hub.joinToString(",")}]}""")

    private fun hub(id: Int, name: String, extra: String = "") =
        """{"id":$id,"name":"$name","company_id":3,"hub_zone":"p6-zone","enabled":1,"quick_hub":0,"created_at":"2026-12-01 10:00:00"$extra}"""

    private fun storedHub(id: Int) = StandIn.stored("vpn_hubs").let { all ->
        Regex("""\{[^{}]*"id":$id,[^{}]*""").find(all)?.value ?: ""
    }

    /** Types into the search field; the list's 500 ms debounce runs on the main looper's clock. */
    private fun search(text: String) {
        type(0, text)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    private fun waitForExact(text: String) {
        runCatching { app.waitUntil(10_000) { app.waitForIdle(); text in texts() } }
        assertTrue("\"$text\" not in ${texts()}", text in texts())
    }

    /** Clicks the matching node nearest the top of the screen. */
    private fun tapTopmost(matcher: SemanticsMatcher) {
        val nodes = app.onAllNodes(matcher).fetchSemanticsNodes()
        app.onAllNodes(matcher)[nodes.indices.minBy { nodes[it].boundsInRoot.top }].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Scrolls the lazy list that holds [text] to it. */
    private fun scrollTo(text: String) {
        val lists = app.onAllNodes(hasScrollToNodeAction())
        val failures = (0 until lists.fetchSemanticsNodes().size).map { runCatching { lists[it].performScrollToNode(hasText(text)) } }
        assertTrue(failures.toString(), failures.any { it.isSuccess })
    }

    /** Picks [tag] in the tag sheet; other tests' tags may list first, so the sheet scrolls to it. */
    private fun pickTag(tag: String) {
        app.waitUntil(10_000) { runCatching { scrollTo(tag) }.isSuccess }
        tap(tag)
    }

    /** The app bar's actions button: an icon button without a label. */
    private val unlabeled = SemanticsMatcher("unlabeled button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    private fun waitGone(text: String) = app.waitUntil(10_000) { texts().none { text in it } }

    /** A hub notice's sign: a clickable icon with no role, text or description. */
    private val noticeSign = SemanticsMatcher("notice sign") {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Role !in it.config && SemanticsActions.SetText !in it.config &&
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }

    private fun openHubs(search: String) {
        signIn()
        openTab("Hubs")
        waitFor("VPN Hubs")
        search(search)
        app.waitUntil(10_000) { app.onAllNodes(hasText(search) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun hubsTabSearchesAndDisablesAHub() {
        hubs(hub(6001, "P6-Alpha"), hub(6002, "P6-Beta"))
        openHubs("P6-Alpha")
        search("P6-Beta")
        waitGone("P6-Alpha")
        waitFor("P6-Beta")
        tapIcon("VPN actions")
        waitFor("Disable VPN")
        tap("Disable VPN")
        waitFor("Disable \"P6-Beta\"?")
        tap("Disable")
        waitFor("VPN hub successfully disabled!")
        assertTrue(storedHub(6002), "\"enabled\":0" in storedHub(6002))
    }

    @Test
    fun createsAHubAndAsksForItsName() {
        StandIn.seed("""{"zones":[{"id":6100,"name":"p6-zone","visual_name":"P6 Zone","latitude":"54.6","longitude":"25.2"}]}""")
        signIn()
        openTab("Hubs")
        waitFor("VPN Hubs")
        tapIcon("Create new VPN")
        waitFor("New VPN Hub")
        tap("Create")
        waitFor("Name is required!")
        type(0, "P6-Created")
        tap("Create")
        waitFor("VPN Hub created!")
        val stored = StandIn.stored("vpn_hubs")
        assertTrue(stored, Regex(""""hub_zone":"[^"]+"[^{}]*"name":"P6-Created"""").containsMatchIn(stored))
    }

    @Test
    fun hubDetailsGeneralInfoRenamesAndOpensSessions() {
        StandIn.seed("""{"tags":[{"id":6302,"name":"p6-tag-blue","company_id":3}]}""")
        hubs(hub(6003, "P6-Gamma", ""","description":"Gamma hub","bytes_sent":2048"""))
        StandIn.seed("""{"hub_sessions":[{"vpn_hub_id":6003,"name":"P6-Session-A","vpn_ip":"10.60.0.2","bytes_used":10},{"vpn_hub_id":6003,"name":"P6-Session-B","vpn_ip":"10.60.0.3"}]}""")
        openHubs("P6-Gamma")
        tap("P6-Gamma")
        waitFor("Online since")
        val shown = texts()
        listOf("General", "Clients", "Routes", "Data Usage", "Configuration", "Gamma hub", "#3").forEach {
            assertTrue("$it not in $shown", shown.any { t -> it in t })
        }
        tapIcon("Edit name")
        waitFor("Save")
        type(0, "P6-Gamma-2")
        tap("Save")
        app.waitUntil(10_000) { app.waitForIdle(); "\"name\":\"P6-Gamma-2\"" in storedHub(6003) }
        waitFor("Updated successfully!")
        scrollTo("Manage")
        app.onNode(hasText("Manage"), useUnmergedTree = true).performClick()
        pickTag("p6-tag-blue")
        tap("Apply")
        app.waitUntil(10_000) { app.waitForIdle(); "\"tag_id\":[6302]" in storedHub(6003) }
        scrollTo("Total data used")
        tap("2")
        waitFor("P6-Session-A")
        waitFor("10.60.0.2")
    }

    @Test
    fun configurationTabRestartsAddsOptionAndChangesServer() {
        hubs(hub(6004, "P6-Delta", ""","server_ip":"10.60.4.1","server_netmask":"255.255.255.0""""))
        StandIn.seed("""{"dhcp_options":[{"vpn_hub_id":6004,"ip":"10.60.4.53","type":"DNS","state":"active_after_restart"}]}""")
        openHubs("P6-Delta")
        tap("P6-Delta")
        waitFor("Online since")
        tap("Configuration")
        waitFor("10.60.4.53")
        waitFor("10.60.4.1")
        tap("Restart hub")
        waitFor("VPN hub successfully restarted.")
        tapIcon("Create DHCP option")
        waitForExact("IP address")
        type(0, "10.60.4")
        tap("Create")
        waitFor("Please match the requested format.")
        type(0, "10.60.4.53")
        tap("Create")
        waitFor("DNS 10.60.4.53 already set")
        type(0, "10.60.4.54")
        tap("Create")
        waitFor("Successfully added DHCP option.")
        assertTrue(StandIn.stored("dhcp_options").contains(""""ip":"10.60.4.54""""))
        tapIcon("Edit IP and Netmask")
        waitForExact("Update")
        type(0, "10.60.5.1")
        tap("Update")
        app.waitUntil(10_000) { app.waitForIdle(); "\"server_ip\":\"10.60.5.1\"" in storedHub(6004) }
        waitFor("server set to 10.60.5.1")
    }


    /** The chart view drawn in [view]. */
    private fun chartIn(view: View): LineChart? = view as? LineChart ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::chartIn)

    private fun hourAgo() = LocalDateTime.now(ZoneOffset.UTC).minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    @Test
    fun dataUsageTabShowsTheLogsOfTheRange() {
        hubs(hub(6005, "P6-Epsilon"))
        // An hour ago, on a whole 128 s (a chart's x is a float: such epoch seconds stay exact).
        val logged = Instant.ofEpochSecond((Instant.now().epochSecond - 3600) / 128 * 128)
        val shown = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(logged.atZone(ZoneId.systemDefault()))
        StandIn.seed("""{"hub_logs":[{"hub_id":6005,"session_bytes_sent":1024,"session_bytes_received":2048,"total_data_used":4096,"created_at":"${DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(logged.atZone(ZoneOffset.UTC))}"}]}""")
        openHubs("P6-Epsilon")
        tap("P6-Epsilon")
        waitFor("Online since")
        tap("Data Usage")
        waitFor("Total usage")
        assertTrue(texts().none { "No information at selected range" in it })
        // The chart's axes label dates and byte sizes; a touched point's marker shows both.
        val chart = chartIn(app.activity.window.decorView)!!
        val point = chart.data!!.dataSets[0].entries.single()
        assertEquals(shown, chart.xAxis.valueFormatter!!.getFormattedValue(point.x))
        assertEquals("4 KB", chart.axisLeft.valueFormatter!!.getFormattedValue(point.y))
        app.runOnUiThread { chart.onChartValueSelectedListener!!.onValueSelected(point, Highlight(point.x, point.y, 0)) }
        assertEquals(shown, chart.marker!!.findViewById<TextView>(R.id.tvDate)!!.text.toString())
        assertEquals("4 KB", chart.marker!!.findViewById<TextView>(R.id.tvBytes)!!.text.toString())
    }

    /** Clicks the field below the label [label] (a read-only field opens its picker on a click). */
    private fun clickFieldBelow(label: String) {
        val below = app.onAllNodesWithText(label, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.bottom
        val fields = app.onAllNodes(hasClickAction())
        fields[fields.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top >= below - 1 }.minBy { it.value.boundsInRoot.top }.index].performClick()
    }

    @Test
    fun dataUsageRangeCanEndToday() {
        hubs(hub(6010, "P6-Kappa"))
        openHubs("P6-Kappa")
        tap("P6-Kappa")
        waitFor("Online since")
        tap("Data Usage")
        waitFor("No information at selected range")
        clickFieldBelow("Date range")
        waitForExact("To")
        // The range may end at 23:59:59 today, so today is a day the end's calendar offers.
        clickFieldBelow("To")
        app.waitUntil(10_000) { app.onAllNodes(hasText("Today", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val today = app.onAllNodes(hasText("Today", substring = true)).fetchSemanticsNodes().single()
        assertTrue(SemanticsProperties.Disabled !in today.config)
    }

    @Test
    fun quickHubShowsItsConnectionLogs() {
        hubs(hub(6006, "P6-Quick", ""","quick_hub":1"""))
        StandIn.seed("""{"hub_connection_logs":[{"vpn_hub_id":6006,"name":"p6-conn-client","visual_name":"P6-Conn-Client","ip":"10.60.6.2","type":"device","connected_at":"${hourAgo()}"}]}""")
        signIn()
        openTab("Hubs")
        waitFor("Quick Connect")
        tap("Quick Connect")
        search("P6-Quick")
        app.waitUntil(10_000) { app.onAllNodes(hasText("P6-Quick") and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap("P6-Quick")
        waitFor("Online since")
        assertTrue(texts().none { it == "Routes" || it == "Configuration" })
        tap("Connection logs")
        waitFor("P6-Conn-Client")
        waitFor("10.60.6.2")
    }

    @Test
    fun connectionLogsSearchKeepsItsTermOnDone() {
        hubs(hub(6021, "P6-Logs-Hub", ""","quick_hub":1"""))
        StandIn.seed("""{"hub_connection_logs":[{"vpn_hub_id":6021,"name":"p6-log-other","visual_name":"P6-Log-Other","ip":"10.60.8.3","type":"device","connected_at":"${hourAgo()}"},
            {"vpn_hub_id":6021,"name":"p6-log-kept","visual_name":"P6-Log-Kept","ip":"10.60.8.2","type":"device","connected_at":"${hourAgo()}"}]}""")
        signIn()
        openTab("Hubs")
        waitFor("Quick Connect")
        tap("Quick Connect")
        search("P6-Logs-Hub")
        app.waitUntil(10_000) { app.onAllNodes(hasText("P6-Logs-Hub") and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        tap("P6-Logs-Hub")
        waitFor("Online since")
        tap("Connection logs")
        waitFor("P6-Log-Other")
        val field = app.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }
        field.performTextReplacement("kept")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitGone("P6-Log-Other")
        waitFor("P6-Log-Kept")
        // The keyboard's Done keeps the term and its filter.
        field.performImeAction()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        runCatching { app.waitUntil(3_000) { app.waitForIdle(); texts().any { "P6-Log-Other" in it } } }
        assertTrue(texts().toString(), texts().none { "P6-Log-Other" in it })
        assertEquals("kept", field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun hubCardEnablesRetagsAndRemovesAHub() {
        StandIn.seed("""{"tags":[{"id":6301,"name":"p6-tag-red","company_id":3}]}""")
        hubs(hub(6007, "P6-Zeta", ""","enabled":0"""))
        openHubs("P6-Zeta")
        tapIcon("VPN actions")
        waitFor("Enable VPN")
        tap("Enable VPN")
        waitFor("Enable \"P6-Zeta\"?")
        tap("Enable")
        waitFor("VPN hub successfully enabled!")
        assertTrue(storedHub(6007), "\"enabled\":1" in storedHub(6007))

        tapIcon("Edit tags")
        pickTag("p6-tag-red")
        tap("Apply")
        app.waitUntil(10_000) { app.waitForIdle(); "\"tag_id\":[6301]" in storedHub(6007) }
        waitFor("p6-tag-red")

        tapIcon("Edit description")
        waitFor("Save")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).let { it[it.fetchSemanticsNodes().size - 1] }.performTextReplacement("Zeta described")
        tap("Save")
        app.waitUntil(10_000) { app.waitForIdle(); "\"description\":\"Zeta described\"" in storedHub(6007) }
        waitFor("Zeta described")

        tapIcon("VPN actions")
        waitFor("Remove")
        tap("Remove")
        waitFor("Remove \"P6-Zeta\"?")
        app.onAllNodes(hasText("Remove") and hasClickAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)
        waitFor("\"P6-Zeta\" successfully removed!")
        assertEquals("", storedHub(6007))
    }

    @Test
    fun hubWhoseCertificateExpiresSoonShowsTheNotice() {
        val at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val soon = LocalDateTime.now(ZoneOffset.UTC).plusDays(30).format(at)
        val later = LocalDateTime.now(ZoneOffset.UTC).plusYears(2).format(at)
        hubs(hub(6010, "P6-Iota", ""","server_crt_expire_at":"$soon","ca_crt_expire_at":"$later""""))
        openHubs("P6-Iota")
        app.waitUntil(10_000) { app.onAllNodes(noticeSign).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodes(noticeSign)[0].performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Your VPN hub certificate will expire on $soon (UTC).")
    }

    @Test
    fun hubDetailsActionsRestartTheHub() {
        hubs(hub(6008, "P6-Eta"))
        openHubs("P6-Eta")
        tap("P6-Eta")
        waitFor("Online since")
        tapTopmost(unlabeled)
        waitFor("Restart VPN")
        tap("Restart VPN")
        waitFor("Restart \"P6-Eta\"?")
        tap("Restart")
        app.waitUntil(10_000) { app.waitForIdle(); "start_time" in storedHub(6008) }
        waitFor("VPN hub successfully enabled!")
    }

    @Test
    fun hubDetailsRemoveLeavesForTheList() {
        hubs(hub(6009, "P6-Theta"))
        openHubs("P6-Theta")
        tap("P6-Theta")
        waitFor("Online since")
        tapTopmost(unlabeled)
        waitFor("Remove")
        tap("Remove")
        waitFor("Remove \"P6-Theta\"?")
        app.onAllNodes(hasText("Remove") and hasClickAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)
        waitFor("VPN Hubs")
        assertEquals("", storedHub(6009))
    }
}
