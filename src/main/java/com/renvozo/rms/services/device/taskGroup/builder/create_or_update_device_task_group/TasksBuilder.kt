/*
 * Shared base for the create and update requests that records a group's tasks in the order the
 * methods are called. command, uploadFile and downloadFile each wrap their arguments in an RMSTask
 * type and pass it to addTask, which numbers the tasks from one. Each of these methods returns the
 * builder itself, so calls can chain.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group

import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value.RMSTask

abstract class TasksBuilder {
    
    /**
     * Internal so the subclasses' build code can read it; mutableSetOf keeps insertion order, so
     * tasks are encoded in the order they were added.
     */
    internal val tasks: MutableSet<RMSTask> = mutableSetOf()
    
    fun command(
        name: String,
        timeout: Int,
        command: String,
        acceptableCodes: Set<Int>,
        stopOnFailure: Boolean,
        variables: CommandVariablesBuilder.() -> Unit = {}
    ) = apply {
        // Only command tasks pass a timeout, while the file tasks leave it null.
        addTask(
            name = name,
            type = RMSTask.Type.Command(
                command = command,
                acceptableCodes = acceptableCodes,
                variables = CommandVariablesBuilder().apply(variables).variables
            ),
            timeout = timeout,
            stopOnFailure = stopOnFailure
        )
    }
    
    fun uploadFile(
        name: String,
        fileId: Int,
        targetPath: String,
        stopOnFailure: Boolean
    ) = apply {
        addTask(
            name = name,
            type = RMSTask.Type.UploadFile(
                fileId = fileId,
                targetPath = targetPath
            ),
            stopOnFailure = stopOnFailure
        )
    }
    
    fun downloadFile(
        name: String,
        filePath: String,
        stopOnFailure: Boolean
    ) = apply {
        addTask(
            name = name,
            type = RMSTask.Type.DownloadFile(
                filePath = filePath
            ),
            stopOnFailure = stopOnFailure
        )
    }
    
    private fun addTask(
        name: String,
        type: RMSTask.Type,
        timeout: Int? = null,
        stopOnFailure: Boolean
    ) {
        // orderInGroup is read before the add, so the first task gets 1 and, after two earlier
        // calls, the third task gets 3.
        tasks.add(
            RMSTask(
                name = name,
                orderInGroup = tasks.size + 1,
                type = type,
                timeout = timeout,
                stopOnFailure = stopOnFailure
            )
        )
    }
}
