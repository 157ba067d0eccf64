/*
 * Wire names for credit code kinds, each carried in its value string.
 */
package com.renvozo.rms.services.creditCode.value

enum class CreditCodeType(val value: String) {
    CREDIT("credit"),
    MANAGEMENT_5Y("management_5y"),
    MANAGEMENT_10Y("management_10y"),
    DATA_150GB_10Y("data_150GB_10y")
}
