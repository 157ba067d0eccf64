/*
 * Models file types as known singleton objects plus a catch-all FromString wrapper, each carrying
 * a wire value and a display label. The companion's fromValue maps a string to the matching
 * singleton or wraps an unknown string, and toString returns the wire value. Together these let
 * FileTypeSerializer round-trip any string unchanged.
 */
package com.renvozo.rms.services.file.value

import kotlinx.serialization.Serializable

@Serializable(with = FileTypeSerializer::class)
sealed class FileType {
    abstract val value: String

    abstract fun visualValue(): String

    data object Firmware : FileType() {
        override val value: String = "firmware"
        override fun visualValue(): String {
            return "Firmware"
        }
    }

    data object Config : FileType() {
        override val value: String = "config"
        override fun visualValue(): String {
            return "Backup"
        }
    }

    data object EventsLog : FileType() {
        override val value: String = "eventslog"
        override fun visualValue(): String {
            return "Events log"
        }
    }

    data object Troubleshoot : FileType() {
        override val value: String = "troubleshoot"
        override fun visualValue(): String {
            return "Troubleshoot"
        }
    }

    data class FromString(
        override val value: String
    ) : FileType() {
        override fun visualValue(): String {
            // Splits on underscores, trims each part, rejoins with spaces, then capitalizes the
            // first letter; for example "backup_file" becomes "Backup file".
            val result = this.value.split("_").joinToString(" ") { it.trim() }
            return result.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase() else it.toString()
            }
        }
    }
    data object DeviceTaskManagerFile : FileType() {
        override val value: String = "device_task_manager_file"
        override fun visualValue(): String {
            return "Task manager file"
        }
    }

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Comparison is exact and case-sensitive, so "Firmware" yields FromString("Firmware")
         * rather than the Firmware object.
         */
        fun fromValue(value: String): FileType = when {
            value == Firmware.value -> Firmware
            value == Config.value -> Config
            value == EventsLog.value -> EventsLog
            value == Troubleshoot.value -> Troubleshoot
            value == DeviceTaskManagerFile.value -> DeviceTaskManagerFile
            else -> FromString(value)
        }
    }
}
