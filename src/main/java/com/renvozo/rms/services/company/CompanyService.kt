/*
 * Exposes company operations, each building a request object and sending it through the HTTP
 * client, which decodes the reply into the given response class. Most methods return that
 * RMSResult directly, and some take a builder lambda applied to the request before it is sent.
 * Deletion works differently: its HTTP reply carries a channel in its meta, and the outcome
 * arrives through a socket subscription on that channel. HTTP and socket errors from deletion all
 * reach the caller through a single onError callback.
 */
package com.renvozo.rms.services.company

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.company.builder.CreateCompany
import com.renvozo.rms.services.company.builder.DeleteCompany
import com.renvozo.rms.services.company.builder.GetAllCompanies
import com.renvozo.rms.services.company.builder.GetSingleCompany
import com.renvozo.rms.services.company.builder.MoveCompany
import com.renvozo.rms.services.company.builder.UpdateCompany
import com.renvozo.rms.services.company.response.CompaniesDataListResponse
import com.renvozo.rms.services.company.response.SingleCompanyDataResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job

class CompanyService(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory
) {
    // Create Company
    suspend fun createCompany(
        name: String,
        parentCompanyId: Int,
        showPayment: Boolean
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            CreateCompany(name, parentCompanyId, showPayment),
            SimpleSuccessResponse::class
        )
    }

    // Get Single Company
    suspend fun getSingleCompany(id: Int): RMSResult<SingleCompanyDataResponse> {
        return client.request(GetSingleCompany(id), SingleCompanyDataResponse::class)
    }

    // Get All Companies
    suspend fun getAllCompanies(builder: (GetAllCompanies.() -> Unit) = {}): RMSResult<CompaniesDataListResponse> {
        // The lambda runs with the fresh request as receiver, so it can set optional fields; the
        // default empty lambda sends the request unchanged.
        val request = GetAllCompanies().apply { builder() }
        return client.request(request, CompaniesDataListResponse::class)
    }

    // Move Company
    suspend fun moveCompany(
        sourceCompanyId: Int,
        targetCompanyId: Int
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(MoveCompany(sourceCompanyId, targetCompanyId), SimpleSuccessResponse::class)
    }

    // Update Company
    suspend fun updateCompany(
        id: Int,
        builder: UpdateCompany.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        // The id is fixed here, and the builder sets only the fields to be changed.
        val request = UpdateCompany(id).apply { builder() }
        return client.request(request, SimpleSuccessResponse::class)
    }

    // Delete Company
    suspend fun deleteCompany(
        id: Int,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        // Deletion reports through callbacks instead of a return value, since the final outcome
        // comes later over the socket.
        val result = client.request(
            DeleteCompany(id), SimpleSuccessResponse::class
        )
        when (result) {
            is RMSResult.Success -> {
                // If the response, its meta or its channel is null, no socket is opened and
                // control falls through to NoChannel.
                result.data?.meta?.channel?.let {
                    // A new socket is created for each call, sharing the factory's session refresh
                    // manager and logger.
                    RMSSocket(
                        socketFactory.sessionRefreshManager,
                        socketFactory.logger
                    ).apply {
                        subscribe(
                            channel = it,
                            onResponse = onResponse,
                            onError = { error -> onError(RMSSocketError.Exception(error)) },
                        )
                        // Close the socket when the calling coroutine is cancelled
                        coroutineContext.job.invokeOnCompletion { cause ->
                            if (cause is CancellationException) {
                                // Only cancellation of the calling coroutine closes the socket
                                // here; a null cause from normal completion leaves it subscribed.
                                close()
                            }
                        }
                    }
                    // Returning here skips the NoChannel error below.
                    return
                }

                onError(RMSSocketError.NoChannel)
            }

            else -> {
                // HTTP failures are mapped onto socket error types so onError takes one type, and
                // any unlisted result variant becomes a generic Exception.
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }
}
