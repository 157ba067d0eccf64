package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.Tab
import com.renvozo.rms.composition.presentation.TabsSection

/** This CompositionLocal is used to get access to the parent drawer state. */
val LocalParentDrawerState: ProvidableCompositionLocal<DrawerState> = compositionLocalOf<DrawerState> {
    // Reading this without a provider throws instead of falling back to a default drawer state.
    error("No DrawerState found!")
}

private fun getTitle(type: TabsSection.Type): String {
    // Exhaustive with no else, so a new section type needs a title before it builds.
    return when (type) {
        TabsSection.Type.MANAGEMENT -> "Management"
        TabsSection.Type.RMS_CONNECT -> "RMS Connect"
        TabsSection.Type.RMS_VPN -> "RMS VPN"
        TabsSection.Type.ADMINISTRATION -> "Administration"
    }
}

private fun resourceId(type: Tab.Type, selected: Boolean): Int {
    return when (type) {
        Tab.Type.DEVICES -> R.drawable.device_outline
        Tab.Type.TASK_MANAGER -> R.drawable.task_list_outline
        Tab.Type.REPORTS -> R.drawable.report_outline
        Tab.Type.REMOTE_ACCESS -> R.drawable.remote_access_outline
        Tab.Type.REMOTE_MOBILE_DEVICES -> R.drawable.mobile_device_outline
        Tab.Type.REMOTE_ACCESS_HISTORY -> R.drawable.history_outline
        Tab.Type.HUBS -> R.drawable.vpn_outline
        Tab.Type.COMPANIES -> R.drawable.companies_outline
        Tab.Type.USERS -> R.drawable.users_outline
        Tab.Type.TAGS -> R.drawable.tag_outline
        Tab.Type.FILES -> R.drawable.files_outline
    }
}

private fun getTitle(type: Tab.Type): String {
    return when (type) {
        Tab.Type.DEVICES -> "Devices"
        Tab.Type.TASK_MANAGER -> "Task manager"
        Tab.Type.REPORTS -> "Reports"
        Tab.Type.REMOTE_ACCESS -> "Remote access"
        Tab.Type.REMOTE_MOBILE_DEVICES -> "Remote mobile devices"
        // The long label is used only when global logs are on and mobile logs are off. For
        // example, both flags true gives "Access history".
        Tab.Type.REMOTE_ACCESS_HISTORY -> if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_LOGS && !FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY_MOBILE_LOGS) "Remote access history" else "Access history"
        Tab.Type.HUBS -> "Hubs"
        Tab.Type.COMPANIES -> "Companies"
        Tab.Type.USERS -> "Users"
        Tab.Type.TAGS -> "Tags"
        Tab.Type.FILES -> "Files"
    }
}
