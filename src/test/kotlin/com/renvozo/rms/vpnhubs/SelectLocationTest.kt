package com.renvozo.rms.vpnhubs

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.renvozo.rms.AppTest
import com.renvozo.rms.StandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The hub location picked on the map screen of the create form. The map renderer (Play services)
 * can't run here: the test plays its part.
 */
class SelectLocationTest : AppTest() {
    @Test
    fun createFormTakesTheLocationPickedOnTheMapScreen() {
        StandIn.seed("""{"zones":[{"id":6101,"name":"p6-south","visual_name":"P6 South","latitude":"50.1","longitude":"20.1"},
            {"id":6102,"name":"p6-north","visual_name":"P6 North","latitude":"60.1","longitude":"25.1"}]}""")
        // The map renderer (Play services) can't run here: the test plays its part with a maker
        // of camera updates that the map screen's camera takes.
        CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, _ ->
            if (method.name == "asBinder") null else ObjectWrapper.wrap(Any())
        } as ICameraUpdateFactoryDelegate)
        signIn()
        openTab("Hubs")
        waitFor("VPN Hubs")
        tapIcon("Create new VPN")
        // The map opens once the zones have loaded: the location field (not editable) then shows the first one.
        val location = SemanticsMatcher.expectValue(SemanticsProperties.IsEditable, false)
        app.waitUntil(10_000) { app.onAllNodes(location).fetchSemanticsNodes().any { it.config[SemanticsProperties.EditableText].isNotEmpty() } }
        tap("Select location on map")
        waitFor("Set location")
        app.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("P6 North")
        tap("P6 North")
        tap("Set location")
        waitFor("New VPN Hub")
        type(0, "P6-North-Hub")
        tap("Create")
        waitFor("VPN Hub created!")
        assertTrue(Regex(""""hub_zone":"p6-north"[^{}]*"name":"P6-North-Hub"""").containsMatchIn(StandIn.stored("vpn_hubs")))
    }

}
