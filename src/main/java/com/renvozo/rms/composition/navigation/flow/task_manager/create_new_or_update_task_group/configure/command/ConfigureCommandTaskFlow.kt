/*
 * Pushes a screen for creating or editing a command task and wires its callbacks through a Koin
 * scope. Each start overload declares a TaskConfigurationMode and an OnBack handler in the scope,
 * then calls _start, which builds the screen, declares it in the same scope and pushes it. The
 * paths through these callbacks that leave the flow end in _popAndClose, which pops the navigator
 * and closes the scope. Edit mode works on a deep copy and copies changes back to the caller's
 * task only when done.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

import com.renvozo.alerts.Alert
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.isValid
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.ConfigureTaskFlowContract
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskDiscardConfirmationAlert
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.showTaskRemoveConfirmationAlert
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreenFactory
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Registers an empty scope definition qualified by the flow's type, the same TypeQualifier used
 * when the scope property creates the scope.
 */
private val scope = module {
    includes(configureCommandTaskScope)
    scope<ConfigureCommandTaskFlow> { }
}

class ConfigureCommandTaskFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
    internal val alert: Alert.Coordinator,
) : ConfigureTaskFlowContract<ConfigurableCommandTask> {

    companion object {
        /**
         * The fully qualified name points at the file-level module value rather than the class's
         * scope property.
         */
        val module: Module =
            com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command.scope
    }

    /**
     * Set on the first _popAndClose call and never reset here, so later calls do nothing.
     */
    private var popped = false

    @Deprecated("not used internaly anymore")
    override fun closeScope() = super.closeScope()

    /**
     * Resolved on first access, which happens in either start overload; an existing scope with the
     * same name is reused instead of creating a second one.
     */
    override val scope: Scope by lazy {
        getKoin().getScopeOrNull(Scopes.CONFIGURE_COMMAND_TASK.name)
            ?: getKoin().createScope(
                Scopes.CONFIGURE_COMMAND_TASK.name,
                qualifier = TypeQualifier(ConfigureCommandTaskFlow::class)
            )
    }

    override fun start(defaultName: String, onAdd: (ConfigurableCommandTask) -> Unit) {
        // Resolved once per start and captured by the validator lambda of every task the factory
        // builds.
        val validator = get<ConfigurableTaskValidator>()

        // New tasks default to stopping the group on failure, a timeout of 10 and exit code 0 as
        // the only acceptable code.
        scope.declare<TaskConfigurationMode<ConfigurableCommandTask>>(
            instance = TaskConfigurationMode.Create(
                taskFactory = {
                    ConfigurableCommandTask(
                        initialName = defaultName,
                        initialStopTaskGroupOnFailure = true,
                        validator = { validator.invoke(it).isValid() },
                        initialTimeout = 10,
                        initialAcceptableCodes = listOf(ConfigurableCommandTask.AcceptableCode(code = 0)),
                    )
                },
                onAdd = { task ->
                    _popAndClose()
                    onAdd(task)
                }
            )
        )

        scope.declare<OnBack>(
            instance = OnBack {
                // In create mode, going back always asks for confirmation before discarding.
                alert.showTaskDiscardConfirmationAlert(
                    onGoBack = ::_popAndClose,
                )
            }
        )

        _start(edit = false)
    }

    override fun start(
        task: ConfigurableCommandTask,
        onRemove: () -> Unit,
    ) {
        // Edits go to this copy, so the caller's task stays unchanged unless onDone runs
        // takeChanges.
        val taskCopy = task.deepCopy()

        scope.declare<TaskConfigurationMode<ConfigurableCommandTask>>(
            instance = TaskConfigurationMode.Edit(
                task = taskCopy,
                onDone = {
                    task.takeChanges(taskCopy)
                    _popAndClose()
                },
                onRemove = {
                    alert.showTaskRemoveConfirmationAlert(
                        onRemove = {
                            _popAndClose()
                            onRemove()
                        }
                    )
                }
            )
        )

        scope.declare<OnBack>(
            instance = OnBack {
                // Compared with equals; if nothing differs, back closes at once without an alert.
                if (task != taskCopy)
                    alert.showTaskDiscardConfirmationAlert(
                        onGoBack = ::_popAndClose,
                    )
                else
                    _popAndClose()
            }
        )

        _start(edit = true)
    }

    private fun _start(edit: Boolean) {
        crashlytics.log("ConfigureCommandTaskFlow: start (mode: ${if (edit) "edit" else "create"})")

        val screen = ConfigureCommandTaskScreen(scope, get<ConfigureCommandTaskScreenFactory>())

        // Declared in the scope so it can be resolved from it alongside the mode and OnBack
        // instances.
        scope.declare(instance = screen)

        navigator.push(
            screen = screen,
        )
    }

    internal fun _popAndClose() {
        // Guards against closing twice, for example when a confirmation callback and a second back
        // both reach this method.
        if (popped) return
        popped = true
        println("ConfigureCommandTaskFlow: onBack")
        crashlytics.log("ConfigureCommandTaskFlow: onBack")
        navigator.pop()
        // Closing the scope drops the declared mode, OnBack and screen instances.
        scope.close()
    }
}
