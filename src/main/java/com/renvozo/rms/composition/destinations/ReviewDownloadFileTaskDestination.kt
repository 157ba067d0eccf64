/*
 * Declares a destination for reviewing a file-download task that takes no arguments. It slides in
 * from the side like the other destinations, and its route is fixed to its base string.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ReviewDownloadFileTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ReviewDownloadFileTaskDestination : DirectionDestination {

    /**
     * Returning this lets callers write ReviewDownloadFileTaskDestination() wherever a Direction
     * is expected.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "review_download_file_task"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ReviewDownloadFileTask()
    }
}
