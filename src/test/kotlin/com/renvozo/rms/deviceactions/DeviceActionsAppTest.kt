package com.renvozo.rms.deviceactions

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Base of the device actions' tests: a super admin of company 40 ("P4-Co") signs in, finds a
 * device of its own ("P4-...", ids 4001..) in the Devices tab (the main screen's first tab), opens
 * its details and then its actions.
 */
@Config(qualifiers = "w400dp-h1600dp")
abstract class DeviceActionsAppTest : AppTest() {

    /** Signs in, searches the Devices tab for the device [name] and opens its details. */
    fun openDevice(name: String) {
        seedOnce()
        signIn(ADMIN)
        // A super admin sees no devices until a search or a filter is applied.
        waitFor("Apply a search or filter")
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement(name)
        // The search's 500 ms debounce runs on the main looper's clock.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        waitFor(name)
        // The listed device, not the search field that shows the same text.
        clickLast(name)
        waitFor("Serial")
    }

    /** Opens the device [name]'s actions and chooses [action]. */
    fun act(name: String, action: String) {
        openDevice(name)
        openDeviceActions()
        choose(action)
    }

    /** Chooses [action] in the open list of actions, which scrolls within the sheet. */
    fun choose(action: String) {
        app.onNode(deviceActions, useUnmergedTree = true).performScrollToNode(hasText(action))
        click(action)
    }

    /** Waits until a field (or a text) shows [value]; a field's value is not among [texts]. */
    fun waitForValue(value: String) =
        app.waitUntil(10_000) { app.onAllNodes(hasText(value), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Swipes away the action's result pop-up showing [text] (it would stay 5 s), so that the test
     * ends with no animation running on the screen.
     */
    fun dismiss(text: String) {
        app.onAllNodesWithText(text, substring = true, useUnmergedTree = true).onFirst().performTouchInput { swipeRight() }
        app.waitUntil(10_000) { texts().none { text in it } }
    }

    /** A device as the server stores it, or null once it is gone. */
    fun stored(id: Int): JSONObject? {
        val all = JSONArray(StandIn.stored("devices"))
        return (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.getInt("id") == id }
    }

    fun ui(block: () -> Unit) = app.runOnUiThread(block)

    companion object {
        const val ADMIN = """{"id":41,"email":"p4-admin@example.com","first_name":"Pia","company":{"id":40,"name":"P4-Co"},"role":{"id":1,"title":"Admin"},"permissions":["super_admin"]}"""

        fun seedOnce() {
            if (""""P4-Reboot"""" in StandIn.stored("devices")) return
            val device = """"company_id":40,"model":"RUT950","status":"online""""
            val devices = listOf("Reboot", "Refresh", "Export", "Unregister", "Reset", "Offline", "Firmware", "Backup",
                "Periodic", "Pack", "Monitor", "Services", "WebUI", "CLI", "Ticking")
                .mapIndexed { i, name ->
                    val id = 4001 + i
                    val status = when (name) {
                        "Offline" -> """"company_id":40,"model":"RUT950","status":"offline""""
                        "Monitor" -> """$device,"dynamic_monitoring":600"""
                        else -> device
                    }
                    """{"id":$id,"name":"P4-$name","serial":"11000040${"%02d".format(i + 1)}","mac":"00:1E:42:00:40:${"%02d".format(i + 1)}",$status}"""
                }
            StandIn.seed("""{
                "companies":[{"id":40,"name":"P4-Co","level":1}],
                "devices":[${devices.joinToString(",")}],
                "device_logs":[{"device_id":4005,"text":"P4 log"}],
                "files":[{"id":4101,"name":"P4-RUT9_R_00.07.08","type":"firmware","company_id":40,"device_model":"RUT950","version":"RUT9_R_00.07.08"},
                         {"id":4102,"name":"P4-office.tar.gz","type":"config","company_id":40,"device_model":"RUT950"}]}""")
        }
    }
}
