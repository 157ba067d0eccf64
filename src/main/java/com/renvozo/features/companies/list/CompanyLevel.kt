/*
 * Lists three company tiers plus UNKNOWN, which the Company title mapping turns into null.
 */
package com.renvozo.features.companies.list

enum class CompanyLevel {

    FIRST, SECOND, THIRD, UNKNOWN
}
