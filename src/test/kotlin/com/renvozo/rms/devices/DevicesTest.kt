package com.renvozo.rms.devices

import android.content.ClipboardManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelStore
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import com.renvozo.rms.composition.navigation.flow.device.data_usage.DeviceDataUsageFlow
import com.renvozo.rms.composition.navigation.flow.device.events.DeviceEventsFlow
import com.renvozo.rms.composition.navigation.flow.device.list.TaggedDevicesFlow
import com.renvozo.rms.composition.navigation.flow.device.metrics.DeviceMetricsFlow
import com.renvozo.rms.composition.navigation.flow.device.port.list.DevicePortsFlow
import com.renvozo.rms.composition.navigation.flow.device.wifi.DeviceWiFiFlow
import com.renvozo.rms.features.common.domain.model.TrimmedValue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

/**
 * Base of the devices' tests: a super admin of company 30 ("P3-Co") signs in; the Devices tab
 * is the main screen's first tab. Devices 3001.. are named "P3-...", one a test that changes one.
 */
@Config(qualifiers = "w400dp-h1600dp")
abstract class DevicesAppTest : AppTest() {

    /** Seeds once, signs in and searches the Devices tab for [query]. */
    fun start(query: String? = null) {
        seedOnce()
        signIn(ADMIN)
        // A super admin sees no devices until a search or a filter is applied.
        waitFor("Apply a search or filter")
        query?.let { search(it) }
    }

    /** Types [query] into the search field; the list's 500 ms debounce runs on the main looper's clock. */
    fun search(query: String) {
        app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextReplacement(query)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    /** Opens the details of the listed device [name]. */
    fun openDevice(name: String) {
        start(name)
        waitFor(name)
        app.onAllNodesWithText(name, useUnmergedTree = true).onLast().performClick()
        waitFor("Serial")
    }

    /** Types into the text field below the label [label] (labels stand above their fields). */
    fun type(label: String, text: String) {
        val below = app.onAllNodesWithText(label, useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.bottom
        val fields = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val index = fields.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top >= below - 1 }.minBy { it.value.boundsInRoot.top }.index
        fields[index].performTextReplacement(text)
    }

    /** Clicks the app bar's last action (an icon without a label: add a device, a device's actions). */
    fun clickAppBarAction() {
        val topRight = { app.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.top < 150f && it.value.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button }
            .maxBy { it.value.boundsInRoot.right } }
        app.waitUntil(10_000) { app.waitForIdle(); SemanticsProperties.Disabled !in topRight().value.config }
        app.onAllNodes(hasClickAction())[topRight().index].performClick()
    }

    /** Whether a field (or a text) shows [value]; a field's value is not among [texts]. */
    fun shows(value: String) = app.onAllNodes(hasText(value), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    fun typeInLast(text: String) = app.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onLast().performTextReplacement(text)

    /** A device as the server stores it. */
    fun stored(id: Int): JSONObject {
        val all = JSONArray(StandIn.stored("devices"))
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("id") == id }
    }

    fun ui(block: () -> Unit) = app.runOnUiThread(block)

    /**
     * The view model of a screen as its store holds it (the activity's, or a navigation entry's),
     * for a test that plays a host part the screen can't run here (map, camera).
     */
    inline fun <reified T : Any> shown(): T = models().filterIsInstance<T>().last()

    /** Every view model the activity's store holds, and those of the navigation entries within. */
    fun models(): List<Any> {
        // A nested navigation host keeps its entries' stores in a view model of its parent entry.
        fun stores(store: ViewModelStore): List<ViewModelStore> = listOf(store) + store.keys().mapNotNull { store[it] }.flatMap { model ->
            model.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }.flatMap { field ->
                field.isAccessible = true
                (field.get(model) as Map<*, *>).values.filterIsInstance<ViewModelStore>().flatMap(::stores)
            }
        }
        return stores(app.activity.viewModelStore).flatMap { store -> store.keys().mapNotNull { store[it] } }
    }

    companion object {
        const val ADMIN = """{"id":31,"email":"p3-admin@example.com","first_name":"Pat","company":{"id":30,"name":"P3-Co"},"role":{"id":1,"title":"Admin"},"permissions":["super_admin"]}"""

        fun seedOnce() {
            if (""""P3-Alpha"""" in StandIn.stored("devices")) return
            val device = """"company_id":30,"model":"RUT950","status":"online""""
            val hour = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).minusHours(1)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            StandIn.seed("""{
                "companies":[{"id":30,"name":"P3-Co","level":1,"devices_count":7}],
                "tags":[{"id":301,"name":"P3-Blue","company_id":30},{"id":302,"name":"P3-Green","company_id":30}],
                "devices":[
                  {"id":3001,"name":"P3-Alpha","serial":"1100003001","mac":"00:1E:42:00:30:01",$device,"firmware":"RUT9_R_00.07.06",
                   "sim_state":"inserted","sim_slot":1,"operator":"P3-Telco","signal":-70,"tag_id":[301],
                   "live_data":{"cpu_usage":12.5,"flash_used":2000,"flash_total":16000,"ram_free":64000000,"ram_total":128000000,
                     "ports":[{"port_number":1,"active":true,"type":"lan","speed":"1000Mb/s","mode":"Full duplex"}]}},
                  {"id":3002,"name":"P3-Beta","serial":"1100003002","mac":"00:1E:42:00:30:02",$device,"description":"P3 spare"},
                  {"id":3003,"name":"P3-Gamma","serial":"1100003003","mac":"00:1E:42:00:30:03",$device},
                  {"id":3004,"name":"P3-Delta","serial":"1100003004","mac":"00:1E:42:00:30:04","company_id":30,"model":"RUT950",
                   "status":"not_activated","failed_auth_reason":1,"password":"Right1!"},
                  {"id":3005,"name":"P3-Epsilon","serial":"1100003005","mac":"00:1E:42:00:30:05",$device,"latitude":54.68,"longitude":25.28},
                  {"id":3007,"name":"P3-Eta","serial":"1100003007","mac":"00:1E:42:00:30:07",$device,"tag_id":[301]}],
                "location_history":[{"device_id":3005,"latitude":54.6,"longitude":25.2,"created_at":"$hour"}]}""")
        }
    }
}

/** The Devices tab, a tag's devices and a device's details. */
@Config(qualifiers = "w400dp-h1600dp")
class DevicesTest : DevicesAppTest() {

    @Test
    fun searchListsMatchingDevicesAndShowsNoneFound() {
        start("P3-Beta")
        waitFor("P3-Beta")
        assertFalse("P3-Alpha" in texts())
        search("P3-Nothing")
        waitFor("No devices found")
    }

    @Test
    fun multiSelectRemovesTheSelectedDevices() {
        start("P3-")
        waitFor("P3-Gamma")
        app.onNodeWithText("P3-Gamma", useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        click("Remove")
        waitFor("Remove selected device(s)?")
        click("Confirm")
        waitFor("Device(s) removed successfully.")
        assertFalse(""""P3-Gamma"""" in StandIn.stored("devices"))
    }

    @Test
    fun removalEndsTheSelectionSoAClickOpensADevice() {
        StandIn.seed("""{"devices":[{"id":3008,"name":"P3-Theta","serial":"1100003008","mac":"00:1E:42:00:30:08",
            "company_id":30,"model":"RUT950","status":"online"}]}""")
        start("P3-")
        waitFor("P3-Theta")
        app.onNodeWithText("P3-Theta", useUnmergedTree = true).performTouchInput { longClick() }
        waitFor("Selected (1)")
        click("Remove")
        click("Confirm")
        waitFor("Device(s) removed successfully.")
        app.waitUntil(10_000) { "P3-Theta" !in texts() }
        // Back in the plain list, a click opens the device instead of selecting it.
        click("P3-Alpha")
        waitFor("Serial")
    }

    @Test
    fun tagListsOnlyItsDevices() {
        start()
        ui { GlobalContext.get().get<TaggedDevicesFlow>().start(TagModel(301, "P3-Blue", "", 30, "P3-Co", TrimmedValue(""), 2)) }
        waitFor("P3-Alpha")
        assertFalse("P3-Beta" in texts())
    }

    @Test
    fun detailsShowTheDeviceItsSimAndTheLiveSystemInformation() {
        openDevice("P3-Alpha")
        val shown = texts()
        listOf("1100003001", "00:1E:42:00:30:01", "RUT9_R_00.07.06", "P3-Blue", "Mobile status")
            .forEach { assertTrue("$it not in $shown", it in shown) }
        // Live data arrives over the device's socket channel private-devices.3001.
        waitFor("LAN 1")
        waitFor("12.5")
        click("LAN 1")
        waitFor("Ethernet speed")
        waitFor("1000Mb/s")
    }

    @Test
    fun copyIconsCopyTheSerialAndTheMac() {
        openDevice("P3-Alpha")
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        listOf("1100003001", "00:1E:42:00:30:01").forEachIndexed { i, value ->
            app.onAllNodesWithContentDescription("Copy text", useUnmergedTree = true)[i].performClick()
            app.waitUntil(5_000) { clipboard?.primaryClip?.getItemAt(0)?.text?.toString() == value }
        }
    }

    @Test
    fun simCardDetailsShowTheOperator() {
        openDevice("P3-Alpha")
        waitFor("LAN 1")
        // The card of SIM slot 1, the first "1" shown (above the Ethernet ports).
        app.onAllNodesWithText("1", useUnmergedTree = true).onFirst().performClick()
        waitFor("Signal strength")
        assertTrue(texts().containsAll(listOf("-70 dBm", "P3-Telco")))
    }

    @Test
    fun editsNameAndDescription() {
        openDevice("P3-Beta")
        click("P3-Beta")
        waitFor("Edit name")
        typeInLast("P3-Bravo")
        click("Save")
        waitFor("P3-Bravo")
        clickDescribed("Edit description")
        waitFor("Edit description")
        typeInLast("P3 bench")
        click("Save")
        waitFor("P3 bench")
        assertEquals("P3-Bravo", stored(3002).getString("name"))
        assertEquals("P3 bench", stored(3002).getString("description"))
    }

    @Test
    fun editsTags() {
        openDevice("P3-Eta")
        click("Manage")
        waitFor("P3-Green")
        click("P3-Green")
        click("Apply")
        waitFor("Serial")
        app.waitUntil(10_000) { stored(3007).optJSONArray("tag_id")?.toString() in setOf("[301,302]", "[302,301]") }
        waitFor("P3-Green")
    }

    @Test
    fun readOnlyTabsOpen() {
        start()
        val koin = GlobalContext.get()
        listOf<Pair<String, () -> Unit>>(
            "Metrics" to { koin.get<DeviceMetricsFlow>().start() },
            "Data usage" to { koin.get<DeviceDataUsageFlow>().start() },
            "Ports" to { koin.get<DevicePortsFlow>().start() },
            "Wi-Fi" to { koin.get<DeviceWiFiFlow>().start() },
            "Events" to { koin.get<DeviceEventsFlow>().start() },
        ).forEach { (title, open) ->
            ui(open)
            waitFor(title)
        }
    }
}
