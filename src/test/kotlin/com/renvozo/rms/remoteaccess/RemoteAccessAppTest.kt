package com.renvozo.rms.remoteaccess

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelStore
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Base of the remote-access tests: company 70 ("P7-Co") with the online device "P7-Router"
 * (hosts behind it for the auto-scan) and the offline "P7-Sleeper"; remote accesses 711.. named
 * "P7-...", each test working on its own.
 */
@Config(qualifiers = "w400dp-h1600dp")
abstract class RemoteAccessAppTest : AppTest() {
    /** Outside the app's rule: Koin stops even when the app's start fails, so the next test can start. */
    @get:Rule(order = -10)
    val stopOnFailure = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                try {
                    base.evaluate()
                } finally {
                    stopKoin()
                }
            }
        }
    }

    fun start(tab: String? = null) {
        seedOnce()
        signIn()
        waitFor("ana@example.com")
        tab?.let { openTab(it) }
    }

    /** Clicks the shown text [text], not a field holding it (pagers and drawers keep hidden copies composed). */
    fun clickShown(text: String) {
        val nodes = app.onAllNodes(SemanticsMatcher("text $text") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }, useUnmergedTree = true)
        val shown = { nodes.fetchSemanticsNodes().indices.map { nodes[it] }.lastOrNull { runCatching { it.assertIsDisplayed() }.isSuccess } }
        // A sheet or list may still be bringing it in.
        var node: SemanticsNodeInteraction? = null
        app.waitUntil(10_000) { node = shown(); node != null }
        node!!.performClick()
    }

    fun search(query: String) =
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement(query)

    /** Types into the shown text field nearest below the label [label]. */
    fun type(label: String, text: String) {
        val labels = app.onAllNodesWithText(label, useUnmergedTree = true)
        val below = (0 until labels.fetchSemanticsNodes().size).map { labels[it] }
            .last { runCatching { it.assertIsDisplayed() }.isSuccess }.fetchSemanticsNode().boundsInRoot.bottom
        val fields = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val index = fields.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top >= below - 1 }
            .minBy { it.value.boundsInRoot.top }.index
        fields[index].performTextReplacement(text)
    }

    /** The view model of type [T] the shown screen holds (for a test that plays a picker's part). */
    inline fun <reified T : Any> shown(): T {
        val root = app.activity.viewModelStore
        val stores = listOf(root) + root.keys().mapNotNull { root[it] }.flatMap { model ->
            model.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }.flatMap { field ->
                field.isAccessible = true
                (field.get(model) as Map<*, *>).values.filterIsInstance<ViewModelStore>()
            }
        }
        return stores.flatMap { store -> store.keys().mapNotNull { store[it] } }.filterIsInstance<T>().last()
    }

    companion object {
        fun seedOnce() {
            if (""""P7-Router"""" in StandIn.stored("devices")) return
            val utc = LocalDateTime.now(ZoneOffset.UTC)
            val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val now = System.currentTimeMillis() / 1000
            fun access(id: Int, name: String, device: Int, ip: String, port: Int, protocol: String, credentials: Int = 0) =
                """{"id":$id,"device_id":$device,"name":"$name","destination_ip":"$ip","destination_port":$port,"protocol":"$protocol","credentials_required":$credentials,"tag_id":[7301]}"""
            StandIn.seed("""{
                "companies":[{"id":70,"name":"P7-Co","level":1}],
                "tags":[{"id":7301,"name":"P7-Red","company_id":70},{"id":7302,"name":"P7-Green","company_id":70}],
                "devices":[
                  {"id":701,"name":"P7-Router","company_id":70,"model":"RUT955","serial":"1100007001","mac":"00:1E:42:00:70:01","status":"online",
                   "connected_ports":[{"ip":"192.168.7.5","mac":"00:11:22:33:44:55","ports":[80,22],"vendor":"P7-Vendor"}]},
                  {"id":702,"name":"P7-Sleeper","company_id":70,"model":"RUT240","serial":"1100007002","mac":"00:1E:42:00:70:02","status":"offline"}],
                "remote_access_configs":[
                  ${access(711, "P7-Web", 701, "192.168.7.1", 80, "http")},
                  ${access(712, "P7-Desk", 701, "192.168.7.2", 3389, "rdp", 1)},
                  ${access(713, "P7-Gone", 701, "192.168.7.3", 22, "ssh")},
                  ${access(714, "P7-Old", 702, "192.168.8.4", 23, "telnet")},
                  ${access(715, "P7-Doomed", 702, "192.168.8.5", 443, "https")}],
                "sessions":[{"id":7201,"access_id":711,"device_id":701,"url":"p7.example/connect/7201","ttl":60,"start_time":${now - 7200},
                  "end_time":${now - 3600},"active":0,"email":"p7-past@example.com","company_id":70,"company_name":"P7-Co"},
                  {"id":7202,"access_id":711,"device_id":701,"url":"p7.example:8080/connect/7202","ttl":3600,"start_time":${now - 60},
                  "end_time":${now + 3600},"active":0,"email":"p7-dropped@example.com","company_id":70,"company_name":"P7-Co"}],
                "session_logs":[{"id":7101,"access_id":711,"access_name":"P7-Web","device_id":701,"device_name":"P7-Router","company_id":70,
                  "company_name":"P7-Co","email":"p7-log@example.com","protocol":"http","type":"WebUI",
                  "start_date":"${utc.minusHours(2).format(format)}","end_date":"${utc.minusHours(1).format(format)}"}],
                "mobile_devices":[{"id":731,"manufacturer":"P7-Maker","model":"P7-Phone","operating_system":"android","company_id":70}],
                "mobile_connections":[{"id":741,"mobile_device_id":731,"name":"P7-Mobile","protocol":"http","destination_ip":"10.7.0.1",
                  "destination_port":"80","company_id":70,"disabled":0}],
                "mobile_access_logs":[{"id":751,"mobile_device_id":731,"mobile_device_connection_id":741,"mobile_device_connection_name":"P7-Mobile",
                  "email":"p7-mobile@example.com","start_time":${now - 600},"end_time":${now - 60},"status":"close","company_id":70,"company_name":"P7-Co"}]}""")
        }
    }
}
