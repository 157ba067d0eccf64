/*
 * Runs the screens for creating or editing a download-file task inside a dedicated Koin scope.
 * Each start overload declares a TaskConfigurationMode and an OnBack callback into that scope and
 * then pushes the configure screen. The module below builds the view model from those two
 * declarations, so they must exist before the screen resolves it. Every exit path goes through
 * _popAndClose, which pops the screen and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.download_file.ConfigureDownloadFileTaskViewModel
import org.koin.dsl.module
import com.renvozo.alerts.Alert
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.isValid
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskDiscardConfirmationAlert
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskRemoveConfirmationAlert
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.ConfigureTaskFlowContract
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreenFactory
import org.koin.core.component.get
import org.koin.core.scope.Scope

/**
 * The view model is a factory inside the flow's scope, built from the mode and back callback that
 * the start methods declared.
 */
internal val scope = module {
	scope<ConfigureDownloadFileTaskFlow> {
		factory {
			ConfigureDownloadFileTaskViewModel(
				mode = get<TaskConfigurationMode<ConfigurableDownloadFileTask>>(),
				onBackCallback = get<OnBack>().callback
			)
		}
	}
}

internal class ConfigureDownloadFileTaskFlow(
  private val navigator: Navigator,
  private val crashlytics: Crashlytics,
  private val alert: Alert.Coordinator,
) : ConfigureTaskFlowContract<ConfigurableDownloadFileTask> {

  /**
   * Resolved lazily by the fixed CONFIGURE_DOWNLOAD_FILE_TASK id, so all uses on one instance
   * share one scope.
   */
  override val scope: Scope by lazy {
    getKoin().getOrCreateScope<ConfigureDownloadFileTaskFlow>(Scopes.CONFIGURE_DOWNLOAD_FILE_TASK.name)
  }

  override fun start(defaultName: String, onAdd: (ConfigurableDownloadFileTask) -> Unit) {
    val validator: ConfigurableTaskValidator = get()
    // A new task gets the default name and stop-on-failure enabled, and its validity is the
    // injected validator's result. On add, the screen is popped before the caller's onAdd receives
    // the task.
    val mode: TaskConfigurationMode<ConfigurableDownloadFileTask> = TaskConfigurationMode.Create(
      {
        ConfigurableDownloadFileTask(
          initialName = defaultName,
          initialStopTaskGroupOnFailure = true,
          validator = { validator(it).isValid() },
        )
      },
      onAdd = {
        _popAndClose()
        onAdd(it)
      },
    )
    scope.declare(mode)
    // In create mode, back always asks for discard confirmation before closing.
    scope.declare(
      OnBack(
        callback = { alert.showTaskDiscardConfirmationAlert { _popAndClose() } },
      ),
    )
    _start(edit = false)
  }

  override fun start(task: ConfigurableDownloadFileTask, onRemove: () -> Unit) {
    // Changes are made on a copy and only applied to the task on update
    val initialState = task.deepCopy()
    // onDone copies the edits back into the original before closing. onRemove closes and notifies
    // the caller only after the user confirms.
    val mode: TaskConfigurationMode<ConfigurableDownloadFileTask> = TaskConfigurationMode.Edit(
      task = initialState,
      onDone = {
        task.takeChanges(from = initialState)
        _popAndClose()
      },
      onRemove = { alert.showTaskRemoveConfirmationAlert { _popAndClose(); onRemove() } },
    )
    scope.declare(mode)
    // Back closes at once while the copy still equals the original task, and asks for confirmation
    // only once they differ, which depends on the task's equality.
    scope.declare(
      OnBack(
        callback = {
          if (task != initialState)
            alert.showTaskDiscardConfirmationAlert { _popAndClose() }
          else
            _popAndClose()
        },
      ),
    )
    _start(edit = true)
  }

  /**
   * Declares the screen into the scope before pushing it, so the scope holds it while it is shown.
   */
  private fun _start(edit: Boolean) {
    crashlytics.log("ConfigureDownloadFileTaskFlow: start (mode: ${if (edit) "edit" else "create"})")
    val screen = ConfigureDownloadFileTaskScreen(
      scope = scope,
      factory = get<ConfigureDownloadFileTaskScreenFactory>(),
    )
    scope.declare(screen)
    navigator.push(screen)
  }

  /**
   * Once set, later calls return early, so a second exit trigger neither pops another screen nor
   * closes the scope again.
   */
  private var popped = false
  private fun _popAndClose() {
    if (popped) return
    popped = true
    crashlytics.log("ConfigureDownloadFileTaskFlow: onBack")
    navigator.pop()
    scope.close()
  }

  companion object {
    val module = com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file.scope
  }
}
