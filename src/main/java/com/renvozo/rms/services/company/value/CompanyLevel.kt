package com.renvozo.rms.services.company.value

/**
 * The API names company levels by number, so a level is sent as its [value] (e.g. "level=1,2").
 */
enum class CompanyLevel(val value: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3);

    override fun toString(): String = value.toString()
}
