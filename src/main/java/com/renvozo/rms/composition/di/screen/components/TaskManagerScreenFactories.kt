/*
 * Registers one Koin singleton per task-manager screen factory, nine in all, covering review and
 * configure screens. Each factory is produced by calling a method on the ScreenFactory already
 * bound in the same Koin graph. This file therefore only maps each factory type to its
 * ScreenFactory method.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreenFactory
import org.koin.core.module.Module

/**
 * Runs as an extension on a Koin Module, so it is called from inside a module declaration. A
 * ScreenFactory binding must exist in the loaded modules, or resolving any of these types fails.
 */
fun Module.taskManagerScreenFactories() {
    // Koin's single runs this lambda once, on first request, and caches the result, so every
    // consumer gets the same instance.
    single<ReviewTaskGroupScreenFactory> { get<ScreenFactory>().reviewTaskGroup() }
    single<ReviewCommandTaskScreenFactory> { get<ScreenFactory>().reviewCommandTask() }
    single<ReviewDownloadFileTaskScreenFactory> { get<ScreenFactory>().reviewDownloadFileTask() }
    single<ReviewUploadFileTaskScreenFactory> { get<ScreenFactory>().reviewUploadFileTask() }
    single<CreateNewOrUpdateTaskGroupScreenFactory> { get<ScreenFactory>().createNewOrUpdateTaskGroup() }

    // These four bindings use the same pattern, so what each one returns is decided by
    // ScreenFactory rather than by this file.
    single<ConfigureCommandTaskScreenFactory> { get<ScreenFactory>().configureCommandTask() }
    single<CreateNewOrUpdateCommandVariableScreenFactory> { get<ScreenFactory>().createNewOrUpdateCommandVariable() }
    single<ConfigureUploadFileTaskScreenFactory> { get<ScreenFactory>().configureUploadFileTask() }
    single<ConfigureDownloadFileTaskScreenFactory> { get<ScreenFactory>().configureDownloadFileTask() }
}
