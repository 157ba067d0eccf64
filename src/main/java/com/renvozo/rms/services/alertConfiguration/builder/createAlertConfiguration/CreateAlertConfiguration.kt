/*
 * Builds the POST request that creates alert configurations for devices. Callers chain the add
 * methods, and each one hands a new typed builder to the caller's lambda and keeps the
 * configuration that lambda returns. build() then encodes every configuration held so far as one
 * JSON data-list body. The set is mutable state shared across calls, so a request reflects only
 * what was added before build() ran.
 */
package com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.AlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.MobileDataAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.MobileDataAlertConfigurationBuilder
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.SIMSwitchAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.SIMSwitchAlertConfigurationBuilder
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.SignalStrengthAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.SignalStrengthAlertConfigurationBuilder
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.StatusChangeAlertConfiguration
import com.renvozo.rms.services.alertConfiguration.builder.createAlertConfiguration.value.StatusChangeAlertConfigurationBuilder
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue

class CreateAlertConfiguration : RMSRequest {
    /**
     * A set, so adding a configuration that equals one already held (by its equals()) leaves the
     * set unchanged.
     */
    private val configurations = mutableSetOf<AlertConfiguration>()

    private fun buildBody(): String {
        // The body is encoded again on each call, so configurations added after one build() appear
        // in the next request.
        return RMSDataListBodyValue(configurations).encodeToJsonString()
    }

    /**
     * Each call returns a new request from the current set; the path has no leading slash and the
     * body is always declared as JSON.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/alerts-configurations",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    /**
     * The lambda gets a fresh builder each call and must return the finished configuration; apply
     * returns this request so further add calls can be chained.
     */
    fun addMobileDataAlert(builder: (MobileDataAlertConfigurationBuilder) -> MobileDataAlertConfiguration)
        = apply {
            // The builder is created here rather than by the caller, so each configuration is
            // built from a clean builder state.
            val configuration = builder.invoke(MobileDataAlertConfigurationBuilder())
            configurations.add(configuration)
        }

    fun addSignalStrengthAlert(builder: (SignalStrengthAlertConfigurationBuilder) -> SignalStrengthAlertConfiguration)
        = apply {
            val configuration = builder.invoke(SignalStrengthAlertConfigurationBuilder())
            configurations.add(configuration)
        }

    fun addSIMSwitchAlert(builder: (SIMSwitchAlertConfigurationBuilder) -> SIMSwitchAlertConfiguration)
        = apply {
            val configuration = builder.invoke(SIMSwitchAlertConfigurationBuilder())
            configurations.add(configuration)
        }

    /**
     * Same pattern as the other add methods; only the builder type and the accepted result type
     * differ.
     */
    fun addStatusChangeAlert(builder: (StatusChangeAlertConfigurationBuilder) -> StatusChangeAlertConfiguration)
        = apply {
            val configuration = builder.invoke(StatusChangeAlertConfigurationBuilder())
            configurations.add(configuration)
        }
}
