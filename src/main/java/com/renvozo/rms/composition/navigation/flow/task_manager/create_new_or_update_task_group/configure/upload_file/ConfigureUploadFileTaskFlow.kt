/*
 * Drives the create or edit flow for an upload-file task in its own Koin scope. A start overload
 * declares the configuration mode and an OnBack callback, and then _start pushes the screen. The
 * module resolves both of these, plus a scoped file-selection delegate and the file-name use case,
 * whenever the view model is built. All exits go through _popAndClose, which pops the screen and
 * closes the scope at most once per instance.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel
import org.koin.dsl.module
import com.renvozo.alerts.Alert
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.isValid
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.ConfigureTaskFlowContract
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskDiscardConfirmationAlert
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskRemoveConfirmationAlert
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreenFactory
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal val scope = module {
	scope<ConfigureUploadFileTaskFlow> {
		// Scoped, so every view model built while one scope is open shares the same delegate
		// instance.
		scoped<ConfigureUploadFileTaskViewModel.Delegate> {
			DefaultConfigureUploadFileTaskDelegate(
				crashlytics = get<Crashlytics>()
			)
		}

		// A factory, so each resolution builds a new view model around the currently declared mode
		// and back callback.
		factory {
			ConfigureUploadFileTaskViewModel(
				mode = get<TaskConfigurationMode<ConfigurableUploadFileTask>>(),
				getFileName = get<GetUploadFileTaskFileName>(),
				onBackCallback = get<OnBack>().callback,
				delegate = get<ConfigureUploadFileTaskViewModel.Delegate>()
			)
		}
	}
}

class ConfigureUploadFileTaskFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
    private val alert: Alert.Coordinator
) : ConfigureTaskFlowContract<ConfigurableUploadFileTask> {

    /**
     * Set by the first _popAndClose call. It is never cleared here, so later calls on this
     * instance do nothing.
     */
    private var popped = false

    // An already open scope with the same id is reused
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            scopeId = Scopes.CONFIGURE_UPLOAD_FILE_TASK.name,
            qualifier = TypeQualifier(ConfigureUploadFileTaskFlow::class)
        )
    }

    /**
     * Exposes the file-level module under the flow class so it can be registered as
     * ConfigureUploadFileTaskFlow.module.
     */
    companion object {
        val module: Module =
            com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file.scope
    }

    override fun start(defaultName: String, onAdd: (ConfigurableUploadFileTask) -> Unit) {
        // Resolved once per start and captured by the task's validator lambda, so each validity
        // check reruns it on the lambda's argument.
        val validator = get<ConfigurableTaskValidator>()

        // Declared with an explicit type so the module's lookup of
        // TaskConfigurationMode<ConfigurableUploadFileTask> finds it. On add, the screen is popped
        // before the caller's onAdd gets the new task.
        scope.declare<TaskConfigurationMode<ConfigurableUploadFileTask>>(
            TaskConfigurationMode.Create(
                taskFactory = {
                    ConfigurableUploadFileTask(
                        initialName = defaultName,
                        initialStopTaskGroupOnFailure = true,
                        validator = { validator(it).isValid() }
                    )
                },
                onAdd = {
                    _popAndClose()
                    onAdd(it)
                }
            )
        )
        // In create mode, back always asks for discard confirmation.
        scope.declare(
            OnBack {
                alert.showTaskDiscardConfirmationAlert {
                    _popAndClose()
                }
            }
        )
        _start(edit = false)
    }

    override fun start(
        task: ConfigurableUploadFileTask,
        onRemove: () -> Unit
    ) {
        // Edits go to a deep copy, and onDone writes them into the original with takeChanges, so
        // leaving without Done keeps the original as it was.
        val taskCopy = task.deepCopy()
        scope.declare<TaskConfigurationMode<ConfigurableUploadFileTask>>(
            TaskConfigurationMode.Edit(
                task = taskCopy,
                onDone = {
                    task.takeChanges(taskCopy)

                    _popAndClose()
                },
                onRemove = {
                    alert.showTaskRemoveConfirmationAlert {
                        // Closing happens before onRemove, and only after the user confirms
                        // removal.
                        _popAndClose()

                        onRemove()
                    }
                }
            )
        )
        // Discarding only needs confirmation when the copy was changed
        scope.declare(
            OnBack {
                if (task != taskCopy) {
                    alert.showTaskDiscardConfirmationAlert {
                        _popAndClose()
                    }
                    // Returns so a changed task shows only the confirmation, without closing at
                    // once.
                    return@OnBack
                }
                _popAndClose()
            }
        )
        _start(edit = true)
    }

    private fun _start(edit: Boolean) {
        crashlytics.log(
            "ConfigureUploadFileTaskFlow: start " +
                "(mode: ${if (edit) "edit" else "create"})"
        )

        val screen = ConfigureUploadFileTaskScreen(
            scope = scope,
            factory = get<ConfigureUploadFileTaskScreenFactory>()
        )
        // Declared into the scope before being pushed, so anything resolving it from the scope can
        // find it while it is shown.
        scope.declare(screen)
        navigator.push(screen)
    }

    private fun _popAndClose() {
        if (popped) return

        popped = true

        crashlytics.log("ConfigureUploadFileTaskFlow: onBack")

        // The screen leaves the stack before its scope's definitions are dropped.
        navigator.pop()

        scope.close()
    }
}
