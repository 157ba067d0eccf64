package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. Properties without a default (id, companyId, the monitoring
 * flags apart from speedTestMonitoring, and failedAuthReason) are required, so a payload missing
 * any of them fails to decode instead of producing a partial object. Every other property is
 * optional and falls back to its default when the key is absent; status then becomes
 * DeviceStatus.NOT_ACTIVATED instead of null. A new property should get a default unless every
 * payload is sure to carry it, or decoding of payloads without it will fail.
 */
@Serializable
data class DeviceInformationResponse(
    val id: Int,
    @SerialName("company_id") val companyId: Int,
    val model: String? = null,
    @SerialName("original_model") val originalModel: String? = null,
    val name: String? = null,
    val description: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    @SerialName("wlan_mac") val wlanMac: String? = null,
    val mqtt: Int? = null,

    @SerialName("dynamic_monitoring") val dynamicMonitoring: Int,
    @SerialName("static_monitoring") val staticMonitoring: Int,
    @SerialName("io_monitoring") val ioMonitoring: Int,
    @SerialName("gps_monitoring") val gpsMonitoring: Int,
    @SerialName("hotspot_monitoring") val hotspotMonitoring: Int,
    @SerialName("speedtest_monitoring") val speedTestMonitoring: Int? = null,
    @SerialName("wireless_monitoring") val wirelessMonitoring: Int,
    @SerialName("vpn_monitoring") val vpnMonitoring: Int,
    @SerialName("ddns_monitoring") val ddnsMonitoring: Int,

    @SerialName("last_connection_at") val lastConnectionAt: String? = null,
    @SerialName("activation_status") val activationStatus: String? = null,
    @SerialName("is_facelift") val isFacelift: IntToBoolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,

    val status: DeviceStatus = DeviceStatus.NOT_ACTIVATED,

    @SerialName("credit_enabled") val creditEnabled: IntToBoolean? = null,
    @SerialName("credit_activated") val creditActivated: IntToBoolean? = null,
    @SerialName("credit_expire_date") val creditExpireDate: String? = null,
    @SerialName("monitoring_enabled") val monitoringEnabled: IntToBoolean? = null,
    @SerialName("auto_extend_credit") val autoExtendCredit: IntToBoolean? = null,
    @SerialName("remaining_data") val remainingData: Long? = null,

    @SerialName("company_name") val companyName: String? = null,
    val temperature: Int? = null,
    @SerialName("temperature_2") val temperature2: Int? = null,
    val signal: Int? = null,
    @SerialName("signal_2") val signal2: Int? = null,
    val firmware: String? = null,
    @SerialName("bootloader_version") val bootloaderVersion: String? = null,
    @SerialName("cell_id") val cellId: String? = null,
    @SerialName("connection_type") val connectionType: String? = null,
    @SerialName("connection_state") val connectionState: String? = null,
    @SerialName("connection_uptime") val connectionUptime: Int? = null,
    @SerialName("connection_type_2") val connectionType2: String? = null,

    val iccid: String? = null,
    val lac: String? = null,
    val mcc: String? = null, //mobile country code
    val mnc: String? = null, //mobile network code
    @SerialName("sim_slot") val simSlot: Int? = null,
    @SerialName("sim_slot_2") val simSlot2: Int? = null,
    @SerialName("sim_state") val simState: String? = null,
    @SerialName("sim_state_2") val simState2: String? = null,
    @SerialName("operator") val operator: String? = null,
    @SerialName("operator_2") val operator2: String? = null,
    @SerialName("pin_state") val pinState: String? = null,
    @SerialName("operator_number") val operatorNumber: String? = null,

    @SerialName("router_uptime") val routerUptime: Int? = null,
    @SerialName("wan_state") val wanState: String? = null,
    @SerialName("wan_ip") val wanIp: String? = null,
    @SerialName("mobile_ip") val mobileIp: String? = null,
    @SerialName("network_state") val networkState: String? = null,

    val imei: String? = null,
    @SerialName("imei_2") val imei2: String? = null,
    @SerialName("batch_number") val batchNumber: String? = null,
    @SerialName("product_code") val productCode: String? = null,
    @SerialName("modem_manufacturer") val modemManufacturer: String? = null,
    @SerialName("modem_model") val modemModel: String? = null,
    @SerialName("modem_firmware") val modemFirmware: String? = null,
    @SerialName("failed_auth_reason") val failedAuthReason: Int,
    @SerialName("hardware_revision") val hardwareRevision: String? = null,
    val imsi: String? = null,

    @SerialName("digital_input") val digitalInput: String? = null,
    @SerialName("digital_isolated_input") val digitalIsolatedInput: String? = null,
    @SerialName("analog_input") val analogInput: String? = null,
    @SerialName("open_collector_output") val openCollectorOutput: String? = null,
    @SerialName("relay_output") val relayOutput: String? = null,
    @SerialName("oc_output_cfg") val ocOutputCfg: String? = null,
    @SerialName("relay_output_cfg") val relayOutputCfg: String? = null,
    @SerialName("relay_output_2") val relayOutput2: Int? = null,
    @SerialName("digital_inout0") val digitalInout0: Int? = null,
    @SerialName("digital_inout1") val digitalInout1: Int? = null,
    @SerialName("digital_inout2") val digitalInout2: Int? = null,
    @SerialName("dry_wet_input0") val dryWetInput0: Int? = null,
    @SerialName("dry_wet_input1") val dryWetInput1: Int? = null,
    @SerialName("digital_non_isolated_input_4pin") val digitalNonIsolatedInput4pin: Int? = null,
    @SerialName("digital_open_collector_output_4pin") val digitalOpenCollectorOutput4pin: Int? = null,
    @SerialName("analog_current_loop") val analogCurrentLoop: Double? = null,

    @SerialName("fix_status") val fixStatus: IntToBoolean? = null,
    val satellites: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("user_set_latitude") val userSetLatitude: Double? = null,
    @SerialName("user_set_longitude") val userSetLongitude: Double? = null,
    @SerialName("cell_tower_latitude") val cellTowerLatitude: Double? = null,
    @SerialName("cell_tower_longitude") val cellTowerLongitude: Double? = null,
    @SerialName("cell_tower_accuracy") val cellTowerAccuracy: Double? = null,
    @SerialName("cell_tower_latitude_2") val cellTowerLatitude2: Double? = null,
    @SerialName("cell_tower_longitude_2") val cellTowerLongitude2: Double? = null,
    @SerialName("cell_tower_accuracy_2") val cellTowerAccuracy2: Double? = null,
    val speed: Double? = null,
    val course: Double? = null,
    @SerialName("gps_time") val gpsTime: Int? = null,
    val accuracy: String? = null,
    @SerialName("last_update_at") val lastUpdateAt: String? = null,
    @SerialName("management_credit_type") val managementCreditType: String? = null,
    @SerialName("management_credit_type_name") val managementCreditTypeName: String? = null,
    @SerialName("management_credit_type_id") val managementCreditTypeId: Int? = null,
    @SerialName("data_credit_type") val dataCreditType: String? = null,
    @SerialName("data_credit_type_name") val dataCreditTypeName: String? = null,
    @SerialName("data_credit_type_id") val dataCreditTypeId: Int? = null,
    @SerialName("ddns_rules_count") val ddnsRulesCount: Int? = null,
    val tags: List<TagFromDeviceInformationResponse>? = null,
    @SerialName("auth_code") val authCode: String? = null
) {
}
