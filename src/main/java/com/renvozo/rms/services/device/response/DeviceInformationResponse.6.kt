package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInformationResponse(
    val id: Int,
    @SerialName("company_id")
    val companyId: Int,
    val model: String?,
    @SerialName("original_model")
    val originalModel: String?,
    val name: String?,
    val description: String?,
    val serial: String?,
    val mac: String?,
    val wlanMac: String?,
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
    @SerialName("speedtest_monitoring")
    val speedTestMonitoring: Int?,
    @SerialName("wireless_monitoring")
    val wirelessMonitoring: Int,
    @SerialName("vpn_monitoring")
    val vpnMonitoring: Int,
    @SerialName("ddns_monitoring")
    val ddnsMonitoring: Int,
    @SerialName("last_connection_at")
    val lastConnectionAt: String?,
    @SerialName("activation_status")
    val activationStatus: String?,
    @SerialName("is_facelift")
    val isFacelift: IntToBoolean?,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("updated_at")
    val updatedAt: String?,
    val status: DeviceStatus,
    @SerialName("credit_enabled")
    val creditEnabled: IntToBoolean?,
    @SerialName("credit_activated")
    val creditActivated: IntToBoolean?,
    @SerialName("credit_expire_date")
    val creditExpireDate: String?,
    @SerialName("monitoring_enabled")
    val monitoringEnabled: IntToBoolean?,
    @SerialName("auto_extend_credit")
    val autoExtendCredit: IntToBoolean?,
    @SerialName("remaining_data")
    val remainingData: Long?,
    @SerialName("company_name")
    val companyName: String?,
    val temperature: Int?,
    val temperature2: Int?,
    val signal: Int?,
    val signal2: Int?,
    val firmware: String?,
    val bootloaderVersion: String?,
    @SerialName("cellid")
    val cellId: String?,
    val connectionType: String?,
    @SerialName("conn_state")
    val connectionState: String?,
    @SerialName("conn_uptime")
    val connectionUptime: Int?,
    @SerialName("conn_type2")
    val connectionType2: String?,
    val iccid: String?,
    @SerialName("lac")
    val lac: String?,
    val mcc: String?,
    val mnc: String?,
    @SerialName("sim_slot")
    val simSlot: Int?,
    @SerialName("sim_slot2")
    val simSlot2: Int?,
    @SerialName("sim_state")
    val simState: String?,
    @SerialName("sim_state2")
    val simState2: String?,
    val operator: String?,
    val operator2: String?,
    @SerialName("pin_state")
    val pinState: String?,
    @SerialName("operator_number")
    val operatorNumber: String?,
    @SerialName("uptime")
    val routerUptime: Int?,
    @SerialName("wan_state")
    val wanState: String?,
    @SerialName("wan_ip")
    val wanIp: String?,
    @SerialName("mob_ip")
    val mobileIp: String?,
    val networkState: String?,
    val imei: String?,
    val imei2: String?,
    val batchNumber: String?,
    val productCode: String?,
    val modemManufacturer: String?,
    val modemModel: String?,
    val modemFirmware: String?,
    val failedAuthReason: Int,
    val hardwareRevision: String?,
    val imsi: String?,
    // I/O
    @SerialName("dinp")
    val digitalInput: String?,
    @SerialName("disoinp")
    val digitalIsolatedInput: String?,
    @SerialName("anio")
    val analogInput: String?,
    @SerialName("ocout")
    val openCollectorOutput: String?,
    @SerialName("reout")
    val relayOutput: String?,
    @SerialName("ocoutcfg")
    val ocOutputCfg: String?,
    @SerialName("reoutcfg")
    val relayOutputCfg: String?,
    @SerialName("reout2")
    val relayOutput2: Int?,
    @SerialName("dinout0")
    val digitalInout0: Int?,
    @SerialName("dinout1")
    val digitalInout1: Int?,
    @SerialName("dinout2")
    val digitalInout2: Int?,
    @SerialName("dwinp0")
    val dryWetInput0: Int?,
    @SerialName("dwinp1")
    val dryWetInput1: Int?,
    @SerialName("disninp4p")
    val digitalNonIsolatedInput4pin: Int?,
    @SerialName("docout4p")
    val digitalOpenCollectorOutput4pin: Int?,
    @SerialName("ancloop")
    val analogCurrentLoop: Double?,
    // Location
    @SerialName("fix")
    val fixStatus: IntToBoolean?,
    val satellites: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val userSetLatitude: Double?,
    val userSetLongitude: Double?,
    val cellTowerLatitude: Double?,
    val cellTowerLongitude: Double?,
    val cellTowerAccuracy: Double?,
    val cellTowerLatitude2: Double?,
    val cellTowerLongitude2: Double?,
    val cellTowerAccuracy2: Double?,
    val speed: Double?,
    val course: Double?,
    val gpsTime: Int?,
    val accuracy: String?,
    @SerialName("last_update")
    val lastUpdateAt: String?,
    @SerialName("mgmt_credit_type")
    val managementCreditType: String?,
    @SerialName("mgmt_credit_type_name")
    val managementCreditTypeName: String?,
    @SerialName("mgmt_credit_type_id")
    val managementCreditTypeId: Int?,
    @SerialName("data_credit_type")
    val dataCreditType: String?,
    @SerialName("data_credit_type_name")
    val dataCreditTypeName: String?,
    @SerialName("data_credit_type_id")
    val dataCreditTypeId: Int?,
    @SerialName("access_requests")
    val ddnsRulesCount: Int?,
    val tags: List<TagFromDeviceInformationResponse>?,
    val authCode: String?,
)
