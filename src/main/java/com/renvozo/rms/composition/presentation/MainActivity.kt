package com.renvozo.rms.composition.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.renvozo.rms.composition.NavGraphs
import com.renvozo.rms.composition.navigation.AppNavigation

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so composables must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            RenvozoThemeWrapper {
                AppNavigation(
                    startRoute = NavGraphs.main
                )
                InAppUpdateCheck(activity = this)
            }
        }
    }
}
