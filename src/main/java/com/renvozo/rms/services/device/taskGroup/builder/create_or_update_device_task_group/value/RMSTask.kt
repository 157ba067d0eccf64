/*
 * Builds one task entry of a task group body when constructed: name, order, task type, a nested
 * "data" object, the stop-on-failure flag and, when present, a timeout. The nested sealed Type
 * picks one of three task kinds, and each kind puts its own fields in its init. TaskData then
 * encodes that finished Type, so the "type" field and the "data" contents both come from the same
 * Type instance.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

data class RMSTask(
    private val name: String,
    private val orderInGroup: Int,
    private val type: Type,
    private val timeout: Int?,
    private val stopOnFailure: Boolean,
) : BodyValues() {

    init {
        put(
            DeviceTaskGroupValue.TaskName(name),
            DeviceTaskGroupValue.OrderInGroup(orderInGroup),
            DeviceTaskGroupValue.TaskType(type.value),
            TaskData(type),
            DeviceTaskGroupValue.StopOnFailure(stopOnFailure),
        )

        // Timeout is left out of the body when null rather than sent as null.
        timeout?.let {
            put(DeviceTaskGroupValue.Timeout(it))
        }
    }

    /**
     * Base properties default to null, and each variant overrides only the ones it uses, so a
     * Command has a null fileId and an UploadFile has a null command.
     */
    sealed class Type(
        val value: DeviceTaskType,
        open val command: String? = null,
        open val acceptableCodes: Set<Int>? = null,
        internal open val variables: Set<CommandVariable>? = null,
        open val fileId: Int? = null,
        open val targetPath: String? = null,
        open val filePath: String? = null,
    ) : BodyValues() {
        data class Command(
            override val command: String,
            override val acceptableCodes: Set<Int>,
            override val variables: Set<CommandVariable>,
        ) : Type(
            value = DeviceTaskType.COMMAND,
            command = command,
            acceptableCodes = acceptableCodes,
            variables = variables,
        ) {
            init {
                put(
                    DeviceTaskGroupValue.Command(command),
                    DeviceTaskGroupValue.AcceptableCodes(acceptableCodes),
                )
                // An empty variable set leaves out the "variables" key, while acceptable codes are
                // always sent, even when that set is empty.
                if (variables.isNotEmpty()) {
                    put(CommandVariables(variables))
                }
            }
        }

        data class UploadFile(
            override val fileId: Int,
            override val targetPath: String,
        ) : Type(
            value = DeviceTaskType.UPLOAD_FILE,
            fileId = fileId,
            targetPath = targetPath,
        ) {
            init {
                put(
                    DeviceTaskGroupValue.FileId(fileId),
                    DeviceTaskGroupValue.TaskTargetPath(targetPath),
                )
            }
        }

        data class DownloadFile(
            override val filePath: String,
        ) : Type(
            value = DeviceTaskType.DOWNLOAD_FILE,
            filePath = filePath,
        ) {
            init {
                put(
                    DeviceTaskGroupValue.FilePath(filePath),
                )
            }
        }
    }
}
