/*
 * Typed query filters for file listings. Each data class hands its value set to
 * QueryValueSeparator and names the query key, company_id, type or device_id, under which
 * GetAllFiles stores it.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

interface FilesQueryValue : QueryValue {
    data class CompanyIds(private val value: Set<Int>) : FilesQueryValue, QueryValueSeparator<Int>(value) {
        override val key: String = "company_id"
    }

    data class Type(private val value: Set<String>) : FilesQueryValue, QueryValueSeparator<String>(value) {
        override val key: String = "type"
    }

    data class DeviceIds(private val value: Set<Int>) : FilesQueryValue, QueryValueSeparator<Int>(value) {
        override val key: String = "device_id"
    }
}
