/*
 * Two VPN kinds; ordinals follow declaration order, so HUB is 0.
 */
package com.renvozo.features.newvpnhub

enum class VPNType {
    HUB, QUICK_CONNECT
}
