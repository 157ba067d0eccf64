/*
 * Exposes the file operations of the RMS client as suspend functions. Each one builds a single
 * request object from the builder package and lets the caller's optional lambda configure it
 * through apply. It then passes the request, with the response class to decode into, to the shared
 * RMSHttpClient. The only state is that client, so the calls need no particular order, and each
 * returns the RMSResult the client produces.
 */
package com.renvozo.rms.services.file

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.file.builder.CreateFile
import com.renvozo.rms.services.file.builder.DeleteFile
import com.renvozo.rms.services.file.builder.GetAllFiles
import com.renvozo.rms.services.file.builder.GetFile
import com.renvozo.rms.services.file.builder.GetGlobalFirmwareFiles
import com.renvozo.rms.services.file.builder.UpdateFile
import com.renvozo.rms.services.file.response.FileDataResponse
import com.renvozo.rms.services.file.response.FilesDataListResponse
import com.renvozo.rms.services.file.response.GlobalFilesDataListResponse

class FileService(private val client: RMSHttpClient) {

    suspend fun getFile(id: Int): RMSResult<FileDataResponse> {
        val request = GetFile(id)
        return client.request(request, FileDataResponse::class)
    }

    /**
     * The empty default lambda sends the listing with no paging, search or filter parameters, and
     * the configured GetAllFiles is used for this one call only.
     */
    suspend fun getAllFiles(builder: GetAllFiles.() -> Unit = {}): RMSResult<FilesDataListResponse> {
        val request = GetAllFiles().apply(builder)
        return client.request(request, FilesDataListResponse::class)
    }

    suspend fun getGlobalFirmwareFiles(builder: GetGlobalFirmwareFiles.() -> Unit = {}): RMSResult<GlobalFilesDataListResponse> {
        val request = GetGlobalFirmwareFiles().apply(builder)
        return client.request(request, GlobalFilesDataListResponse::class)
    }

    suspend fun updateFile(id: Int, builder: UpdateFile.() -> Unit): RMSResult<SimpleSuccessResponse> {
        val request = UpdateFile(id).apply(builder)
        return client.request(request, SimpleSuccessResponse::class)
    }

    suspend fun deleteFile(id: Int): RMSResult<SimpleSuccessResponse> {
        val request = DeleteFile(id)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Company, type and file are required constructor arguments, while the lambda only adds
     * optional fields such as description; apply runs it before the request is handed to the
     * client.
     */
    suspend fun createFile(companyId: Int, type: CreateFile.Type, file: CreateFile.File, builder: CreateFile.() -> Unit): RMSResult<SimpleSuccessResponse> {
        val request = CreateFile(
            companyId = companyId,
            type = type,
            file = file
        ).apply(builder)
        return client.request(request, SimpleSuccessResponse::class)
    }
}
