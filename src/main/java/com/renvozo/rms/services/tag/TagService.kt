package com.renvozo.rms.services.tag

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.tag.builder.CreateTag
import com.renvozo.rms.services.tag.builder.DeleteTag
import com.renvozo.rms.services.tag.builder.GetAllTags
import com.renvozo.rms.services.tag.builder.GetSingleTag
import com.renvozo.rms.services.tag.builder.UpdateTag
import com.renvozo.rms.services.tag.response.SingleTagDataResponse
import com.renvozo.rms.services.tag.response.TagsDataListResponse

/**
 * Each call builds one request object and passes it to the shared client, naming the class the
 * response is decoded into.
 */
class TagService(private val client: RMSHttpClient) {

    /***
     * Create a new Tag object.
     *
     * @param companyId ID of the company to which the tag will be assigned.
     * @param name Name of the Tag.
     *
     * @return Response With Details of the created Tag.
     */

    @Suppress("unused")
    suspend fun createTag(
        companyId: Int, name: String, builder: CreateTag.() -> Unit = {}
    ): RMSResult<SimpleSuccessResponse> {
        val tagRequest = CreateTag(companyId, name)
        // The builder runs after companyId and name are set and before sending, so its changes are
        // part of the request.
        builder(tagRequest)
        return client.request(tagRequest, SimpleSuccessResponse::class)
    }

    /***
     * Get details for single tag.
     *
     * @param id ID of Tag.
     *
     * @return Response with details from Tag.
     */

    @Suppress("unused")
    suspend fun getSingleTag(
        id: Int
    ): RMSResult<SingleTagDataResponse> {
        val getTagRequest = GetSingleTag(id = id)
        return client.request(getTagRequest, SingleTagDataResponse::class)
    }

    /***
     * Get details for all tags available in the company.
     *
     * @param builder Filter parameters.
     *
     * @return Response with details from all Tags.
     */

    @Suppress("unused")
    suspend fun getAllTags(
        builder: GetAllTags.() -> Unit = {}
    ): RMSResult<TagsDataListResponse> {
        val getTagsRequest = GetAllTags()
        // With the default empty builder, no caller-supplied filter is applied.
        builder(getTagsRequest)
        return client.request(getTagsRequest, TagsDataListResponse::class)
    }

    /***
     * Update existing Tag.
     *
     * @param id ID of the Tag.
     * @param builder Fields to update.
     *
     * @return Response With Details of the updated Tag.
     */

    @Suppress("unused")
    suspend fun updateTag(
        id: Int, builder: UpdateTag.() -> Unit = {}
    ): RMSResult<SimpleSuccessResponse> {
        val updateTagRequest = UpdateTag(id)
        // The default empty builder sends an update carrying only the id.
        builder(updateTagRequest)
        return client.request(updateTagRequest, SimpleSuccessResponse::class)
    }


    /***
     * Delete Tag.
     *
     * @param id ID of the Tag.
     *
     * @return Response With Result of the deleted Tag.
     */

    @Suppress("unused")
    suspend fun deleteTag(
        id: Int
    ): RMSResult<SimpleSuccessResponse> {
        // The result is decoded as SimpleSuccessResponse rather than the tag's data.
        val deleteTagRequest = DeleteTag(id)
        return client.request(deleteTagRequest, SimpleSuccessResponse::class)
    }
}
