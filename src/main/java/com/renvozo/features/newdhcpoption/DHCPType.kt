/*
 * Option kinds offered by the form; the first, DNS, is the default.
 */
package com.renvozo.features.newdhcpoption

enum class DHCPType {
    DNS,
    WINS
}
