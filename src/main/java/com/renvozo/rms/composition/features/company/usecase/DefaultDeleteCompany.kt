/*
 * Deletes a company through the socket-based service and suspends until a final result arrives. A
 * CompletableDeferred turns the service's response and failure callbacks into one completion.
 */
package com.renvozo.rms.composition.features.company.usecase

import com.renvozo.features.companies.list.DeleteCompany
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

import kotlinx.coroutines.CompletableDeferred

internal class DefaultDeleteCompany(
    private val companyService: CompanyService
) : DeleteCompany {
    override suspend fun invoke(id: Int): DeleteCompany.Completion {
        // Only the first complete call takes effect, so later callbacks cannot change the result.
        val deferred = CompletableDeferred<DeleteCompany.Completion>()
        // Pending responses are ignored, so the wait goes on until Completed, Error or Unresolved
        // arrives.
        companyService.deleteCompany(
            id = id,
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> deferred.complete(DeleteCompany.Completion.Success)
                    is RMSSocketResponse.Error -> deferred.complete(
                        DeleteCompany.Completion.Error(message = it.value)
                    )

                    is RMSSocketResponse.Unresolved -> deferred.complete(DeleteCompany.Completion.Error())
                    is RMSSocketResponse.Pending -> Unit
                }
            }
        ) {
            if (it is RMSSocketError.InsufficientPermissions) {
                deferred.complete(DeleteCompany.Completion.InsufficientPermissions("You don't have permission to delete companies!"))
            } else {
                deferred.complete(DeleteCompany.Completion.Error())
            }
        }

        // Suspends until one of the callbacks above completes the deferred, with no timeout here.
        return deferred.await()
    }
}
