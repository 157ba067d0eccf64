/*
 * Defines the typed filters for a VPN hubs query, each pairing a fixed query key with a value. The
 * sealed hierarchy limits callers to the filters declared here.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface VPNHubsQueryValue : QueryValue {
  /**
   * Maps the hub kind to the quick_hub key, so VPNHub renders as "false" and QuickConnect renders
   * as "true".
   */
  sealed class Type(value: Boolean) : VPNHubsQueryValue {

    object VPNHub : Type(false)
    object QuickConnect : Type(true)

    override val key: String = "quick_hub"

    override val queryValue: String = value.toString()
  }

  data class CompanyIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), VPNHubsQueryValue {
    override val key: String = "company_id"
  }

  data class TagIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), VPNHubsQueryValue {
    override val key: String = "tag_id"
  }

  data class Ids(private val value: Set<Int>) : QueryValueSeparator<Int>(value), VPNHubsQueryValue {
    override val key: String = "id"
  }

  data class Status(private val value: Set<Status.Type>) : QueryValueSeparator<Status.Type>(value), VPNHubsQueryValue {
    override val key: String = "enabled"

    /**
     * @param value {1 = enabled, 0 = disabled}
     */
    enum class Type(val value: Int) {
      ENABLED(1),
      DISABLED(0);

      /**
       * Returns the numeric code, so ENABLED renders as "1" and DISABLED as "0" rather than as the
       * constant names.
       */
      override fun toString(): String = value.toString()
    }
  }
}
