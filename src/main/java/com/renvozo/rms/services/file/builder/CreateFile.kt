/*
 * Describes a file upload request. The constructor fixes the company, file type and file bytes,
 * and description() can add a text field. build() turns these into a POST to files whose body
 * lists them as typed body parameters.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.BodyParam
import com.renvozo.http.models.HttpMethod
import com.renvozo.rms.services.common.request.RMSRequestAdvanced

class CreateFile (
    val companyId: Int,
    val type: Type,
    val file: File
) : RMSRequestAdvanced {

    /**
     * Only value is sent, not the constant name, so BACKUP goes out as type "config".
     */
    enum class Type(val value: String) {
        FIRMWARE("firmware"),
        BACKUP("config"),
        DEVICE_TASK_MANAGER_FILE("device_task_manager_file")
    }

    private var description: BodyParam.String? = null
    override fun build(): AdvancedHttpRequest {
        return object : AdvancedHttpRequest {
            override val method: HttpMethod = HttpMethod.POST
            override val endpoint: String = "files"
            /**
             * listOfNotNull drops description when description() was never called, so the body
             * then has three entries instead of four.
             */
            override val body: List<BodyParam<*>> = listOfNotNull(
                BodyParam.Number("company_id", companyId),
                BodyParam.String("type", type.value),
                BodyParam.File("file", BodyParam.File.Value(file.name, file.byteArray)),
                description
            )
        }
    }

    fun description(value: String): CreateFile {
        description = BodyParam.String("description", value)
        return this
    }


    data class File(val name: String, val byteArray: ByteArray) {

        // Compares the byte content rather than the array reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as File
            if (name != other.name) return false
            return byteArray.contentEquals(other.byteArray)
        }

        override fun hashCode(): Int {
            // Mixes the name hash with the content hash so that files equals treats as equal, by
            // name and bytes, also hash equal.
            return name.hashCode() * 31 + byteArray.contentHashCode()
        }
    }

}
