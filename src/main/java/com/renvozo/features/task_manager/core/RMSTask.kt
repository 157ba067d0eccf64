/*
 * Models the task kinds as a closed hierarchy. Every task carries a group name, id, order, name
 * and stop-on-failure flag, and each subclass adds its own payload. Because the data subclasses
 * override the shared properties in their own constructors, the generated equals, hashCode, copy
 * and toString cover the shared fields as well as the payload.
 */
package com.renvozo.features.task_manager.core

/**
 * Being sealed, a when over RMSTask can list DownloadFile, UploadFile and Command and need no else
 * branch.
 */
sealed class RMSTask(
    open val groupName: String,
    open val id: Int,
    open val order: Int,
    open val name: String,
    open val stopTaskGroupOnFailure: Boolean,
) {
    data class DownloadFile(
        override val groupName: String,
        override val id: Int,
        override val order: Int,
        override val name: String,
        override val stopTaskGroupOnFailure: Boolean,
        val filePathInDevice: String,
    ) : RMSTask(groupName, id, order, name, stopTaskGroupOnFailure)

    data class UploadFile(
        override val groupName: String,
        override val id: Int,
        override val order: Int,
        override val name: String,
        override val stopTaskGroupOnFailure: Boolean,
        val fileId: Int,
        val targetPath: String,
    ) : RMSTask(groupName, id, order, name, stopTaskGroupOnFailure)

    /**
     * Carries a command string with its variables, accepted exit codes and a timeout in seconds.
     */
    data class Command(
        override val groupName: String,
        override val id: Int,
        override val order: Int,
        override val name: String,
        override val stopTaskGroupOnFailure: Boolean,
        val command: String,
        val variables: List<Variable>,
        val acceptableCodes: List<Int>,
        val timeoutInSeconds: Int
    ) : RMSTask(groupName, id, order, name, stopTaskGroupOnFailure) {
        /**
         * The description may be null, while the three lists cannot be null.
         */
        data class Variable(
            val name: String,
            val value: String,
            val options: List<String>,
            val description: String?,
            val additionalValues: List<String>
        )
    }
}
