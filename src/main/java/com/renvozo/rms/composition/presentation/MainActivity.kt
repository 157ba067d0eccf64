/*
 * Starts the app inside its Compose theme and shows the navigation graph together with an in-app
 * update check. RenvozoThemeWrapper follows the system dark mode and colors the system bars to
 * match. InAppUpdateCheck starts the update check when it first enters composition. When a
 * downloaded update needs confirmation, it shows an alert whose Restart button confirms the update
 * through the same remembered update state.
 */
package com.renvozo.rms.composition.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.renvozo.alerts.Alert
import com.renvozo.appupdate.rememberAppUpdateState
import com.renvozo.rms.compose.theme.RenvozoTheme
import com.renvozo.rms.composition.NavGraphs
import com.renvozo.rms.composition.navigation.AppNavigation
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import org.koin.androidx.compose.get

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen API must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, which RenvozoThemeWrapper makes transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            RenvozoThemeWrapper {
                AppNavigation(
                    navGraph = NavGraphs.main
                )
                InAppUpdateCheck(activity = this)
            }
        }
    }
}

@Composable
fun RenvozoThemeWrapper(content: @Composable () -> Unit) {
    RenvozoTheme(
        darkTheme = isSystemInDarkTheme(),
    ) {
        val systemUiController = rememberSystemUiController()
        // The bars are transparent over theme content, so a light theme gets dark icons and a dark
        // theme gets light icons.
        val useDarkIcons = !isSystemInDarkTheme()
        // The theme color is read here because MaterialTheme cannot be read inside the
        // non-composable SideEffect block.
        val backgroundColor = MaterialTheme.colorScheme.background
        // Transparent system bars, navigation bar tinted with the theme background
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = Color.Transparent,
                darkIcons = useDarkIcons
            )
            systemUiController.setNavigationBarColor(
                color = backgroundColor
            )
        }
        content()
    }
}

@Composable
private fun InAppUpdateCheck(activity: FragmentActivity, controller: AlertController = get<AlertController>()) {
    val state = rememberAppUpdateState()
    // A constant key runs the check once per entry into composition and does not restart it on
    // recomposition. A recreated activity builds a new composition, so the check runs again.
    LaunchedEffect(true) {
        // The empty callbacks do nothing, and a failed check leaves the app running.
        state.checkForUpdate(
            activity,
            onUpdated = {},
            onNotAvailable = {},
            onConfirmationNeeded = {
                controller.show(
                    Alert {
                        title = "Update"
                        message = "Application just downloaded an update. Please restart application to finish update"
                        buttons = listOf(
                            Alert.Button {
                                title = "Restart"
                                event = Alert.Button.Event.DEFAULT
                                // Only this button applies the downloaded update, after
                                // onConfirmationNeeded has fired.
                                onClick = { state.confirmUpdate() }
                            }
                        )
                    }
                )
            },
            onError = {}
        )
    }
}
