/*
 * Contract for fetching the session user's company details; the result is nullable.
 */
package com.renvozo.rms.features.common.domain.usecase

interface GetCompanyDetailsOfSessionUser {
    suspend operator fun invoke(): SessionCompanyDetails?
}
