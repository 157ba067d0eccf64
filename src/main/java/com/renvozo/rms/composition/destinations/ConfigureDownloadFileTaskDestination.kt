package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ConfigureDownloadFileTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ConfigureDownloadFileTaskDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "configure_download_file_task"

    override val route: String = baseRoute

    /**
     * Shares the side-slide transition with the other configure task screens.
     */
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Receives a Unit scope because this destination carries no navigation arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        ConfigureDownloadFileTask()
    }
}
