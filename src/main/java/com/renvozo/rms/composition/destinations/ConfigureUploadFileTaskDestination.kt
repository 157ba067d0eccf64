/*
 * Declares an argument-free navigation destination for the upload-file-task configuration screen.
 * The route names it, the side-slide style animates its entry, and Content renders it once
 * navigation reaches that route.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ConfigureUploadFileTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ConfigureUploadFileTaskDestination : DirectionDestination {
    override val baseRoute = "configure_upload_file_task"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Calling the object returns the object itself, typed as a Direction.
     */
    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() =
        ConfigureUploadFileTask()
}
