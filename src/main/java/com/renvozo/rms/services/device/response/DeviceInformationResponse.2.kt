package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInformationResponse(
    val id: Int,
    @SerialName("company_id")
    private val companyId: Int,
    val model: String? = null,
    @SerialName("original_model")
    val originalModel: String? = null,
    val name: String? = null,
    val description: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    @SerialName("wlan_mac")
    val wlanMac: String? = null,
    val mqtt: Int?,
    @SerialName("dynamic_monitoring")
    val dynamicMonitoring: Int,
    @SerialName("static_monitoring")
    val staticMonitoring: Int,
    @SerialName("io_monitoring")
    val ioMonitoring: Int,
    @SerialName("gps_monitoring")
    val gpsMonitoring: Int,
    @SerialName("hotspot_monitoring")
    val hotspotMonitoring: Int,
    @SerialName("speed_test_monitoring")
    val speedTestMonitoring: Int?,
    @SerialName("wireless_monitoring")
    val wirelessMonitoring: Int,
    @SerialName("vpn_monitoring")
    val vpnMonitoring: Int,
    @SerialName("ddns_monitoring")
    val ddnsMonitoring: Int,
    @SerialName("last_connection_at")
    val lastConnectionAt: String? = null,
    @SerialName("activation_status")
    val activationStatus: String? = null,
    @SerialName("is_facelift")
    val isFacelift: IntToBoolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    val status: DeviceStatus,
    @SerialName("credit_enabled")
    val creditEnabled: IntToBoolean? = null,
    @SerialName("credit_activated")
    val creditActivated: IntToBoolean? = null,
    @SerialName("credit_expire_date")
    private val creditExpireDate: String? = null,
    @SerialName("monitoring_enabled")
    val monitoringEnabled: IntToBoolean? = null,
    @SerialName("auto_extend_credit")
    private val autoExtendCredit: IntToBoolean? = null,
    @SerialName("remaining_data")
    val remainingData: Long? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    val temperature: Int? = null,
    @SerialName("temperature2")
    val temperature2: Int? = null,
    val signal: Int? = null,
    @SerialName("signal2")
    val signal2: Int? = null,
    val firmware: String? = null,
    @SerialName("bootloader_version")
    val bootloaderVersion: String? = null,
    @SerialName("cell_id")
    val cellId: String? = null,
    @SerialName("connection_type")
    val connectionType: String? = null,
    @SerialName("connection_state")
    val connectionState: String? = null,
    @SerialName("connectionUptime")
    val connectionUptime: Int? = null,
    @SerialName("connection_type2")
    val connectionType2: String? = null,
    val iccid: String? = null,
    val lac: String? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    @SerialName("sim_slot")
    private val simSlot: Int? = null,
    @SerialName("sim_slot2")
    private val simSlot2: Int? = null,
    @SerialName("sim_state")
    private val simState: String? = null,
    @SerialName("sim_state2")
    private val simState2: String? = null,
    val operator: String? = null,
    @SerialName("operator2")
    val operator2: String? = null,
    @SerialName("pin_state")
    private val pinState: String? = null,
    @SerialName("operatorNumber")
    val operatorNumber: String? = null,
    @SerialName("routerUptime")
    val routerUptime: Int? = null,
    @SerialName("wan_state")
    val wanState: String? = null,
    @SerialName("wan_ip")
    val wanIp: String? = null,
    @SerialName("mobile_ip")
    val mobileIp: String? = null,
    @SerialName("network_state")
    val networkState: String? = null,
    val imei: String? = null,
    val imei2: String? = null,
    @SerialName("batchNumber")
    private val batchNumber: String? = null,
    @SerialName("productCode")
    val productCode: String? = null,
    @SerialName("modemManufacturer")
    val modemManufacturer: String? = null,
    @SerialName("modemModel")
    val modemModel: String? = null,
    @SerialName("modemFirmware")
    val modemFirmware: String? = null,
    @SerialName("failedAuthReason")
    val failedAuthReason: Int,
    @SerialName("hardware_revision")
    private val hardwareRevision: String? = null,
    val imsi: String? = null,
    @SerialName("digitalInput")
    val digitalInput: String? = null,
    @SerialName("digitalIsolatedInput")
    val digitalIsolatedInput: String? = null,
    @SerialName("analogInput")
    val analogInput: String? = null,
    @SerialName("openCollectorOutput")
    val openCollectorOutput: String? = null,
    @SerialName("relayOutput")
    val relayOutput: String? = null,
    @SerialName("openCollectorOutputCfg")
    val ocOutputCfg: String? = null,
    @SerialName("relayOutputCfg")
    val relayOutputCfg: String? = null,
    @SerialName("relayOutput2")
    val relayOutput2: Int? = null,
    val digitalInout0: Int? = null,
    val digitalInout1: Int? = null,
    val digitalInout2: Int? = null,
    @SerialName("dryWetInput0")
    val dryWetInput0: Int? = null,
    @SerialName("dryWetInput1")
    val dryWetInput1: Int? = null,
    @SerialName("digitalNonIsolatedInput4pin")
    val digitalNonIsolatedInput4pin: Int? = null,
    @SerialName("digitalOpenCollectorOutput4pin")
    val digitalOpenCollectorOutput4pin: Int? = null,
    @SerialName("analogCurrentLoop")
    val analogCurrentLoop: Double? = null,
    @SerialName("fix_status")
    val fixStatus: IntToBoolean? = null,
    val satellites: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("userSetLatitude")
    val userSetLatitude: Double? = null,
    @SerialName("userSetLongitude")
    val userSetLongitude: Double? = null,
    @SerialName("cellTowerLatitude")
    val cellTowerLatitude: Double? = null,
    @SerialName("cellTowerLongitude")
    val cellTowerLongitude: Double? = null,
    @SerialName("cellTowerAccuracy")
    val cellTowerAccuracy: Double? = null,
    @SerialName("cellTowerLatitude2")
    val cellTowerLatitude2: Double? = null,
    @SerialName("cellTowerLongitude2")
    val cellTowerLongitude2: Double? = null,
    @SerialName("cellTowerAccuracy2")
    val cellTowerAccuracy2: Double? = null,
    val speed: Double? = null,
    val course: Double? = null,
    @SerialName("time")
    val gpsTime: Int? = null,
    @SerialName("accuracy")
    val accuracy: String? = null,
    @SerialName("last_update_at")
    val lastUpdateAt: String? = null,
    @SerialName("managementCreditType")
    private val managementCreditType: String? = null,
    @SerialName("managementCreditTypeName")
    private val managementCreditTypeName: String? = null,
    @SerialName("managementCreditTypeId")
    val managementCreditTypeId: Int? = null,
    @SerialName("dataCreditType")
    private val dataCreditType: String? = null,
    @SerialName("dataCreditTypeName")
    private val dataCreditTypeName: String? = null,
    @SerialName("dataCreditTypeId")
    val dataCreditTypeId: Int? = null,
    @SerialName("ddns_rules_count")
    val ddnsRulesCount: Int? = null,
    val tags: List<TagFromDeviceInformationResponse>? = null,
    @SerialName("auth_code")
    val authCode: String? = null,
)
