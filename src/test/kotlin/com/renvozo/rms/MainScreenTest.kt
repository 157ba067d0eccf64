package com.renvozo.rms

import com.renvozo.alerts.Alert
import com.renvozo.rms.composition.navigation.flow.notification.list.NotificationsFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The main screen's drawer and sections, notifications, and the alert host. */
class MainScreenTest : AppTest() {
    @Test
    fun drawerShowsTheSectionsAndSwitchesTab() {
        signIn()
        openTab("Reports")
        val shown = texts()
        listOf("Management", "RMS Connect", "RMS VPN", "Administration", "Devices", "Task manager", "Files")
            .forEach { assertTrue("$it not in $shown", it in shown) }
    }

    @Test
    fun notificationsListOpensADetail() {
        signIn()
        app.runOnUiThread { GlobalContext.get().get<NotificationsFlow>().start() }
        waitFor("Notifications")
        click("Details")
        waitFor("Lorem ipsum")
    }

    @Test
    fun alertShowsAndItsButtonClosesIt() {
        waitFor("Continue to RMS")
        app.runOnUiThread {
            GlobalContext.get().get<Alert.Coordinator>().show(
                Alert {
                    title = "Heads up"
                    message = "Something happened"
                    buttons = listOf(Alert.Button { title = "Got it" })
                }
            )
        }
        waitFor("Something happened")
        click("Got it")
        app.waitUntil(5_000) { "Something happened" !in texts() }
        assertFalse("Heads up" in texts())
    }
}
