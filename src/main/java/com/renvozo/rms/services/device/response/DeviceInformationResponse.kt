package com.renvozo.rms.services.device.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization. Properties without a default (id, companyId, the monitoring
 * flags apart from speedTestMonitoring, and failedAuthReason) are required, so a payload missing
 * any of them fails to decode instead of producing a partial object. Every other property is
 * optional and falls back to its default when the key is absent; status then becomes
 * DeviceStatus.NOT_ACTIVATED instead of null. A new property should get a default unless every
 * payload is sure to carry it, or decoding of payloads without it will fail. The property names
 * are also the JSON keys, so renaming one changes which key it reads.
 */
@Serializable
data class DeviceInformationResponse(
    val id: Int,
    val companyId: Int,
    val model: String? = null,
    val originalModel: String? = null,
    val name: String? = null,
    val description: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    val wlanMac: String? = null,
    val mqtt: Int? = null,

    val dynamicMonitoring: Int,
    val staticMonitoring: Int,
    val ioMonitoring: Int,
    val gpsMonitoring: Int,
    val hotspotMonitoring: Int,
    val speedTestMonitoring: Int? = null,
    val wirelessMonitoring: Int,
    val vpnMonitoring: Int,
    val ddnsMonitoring: Int,

    val lastConnectionAt: String? = null,

    val activationStatus: String? = null,

    val isFacelift: IntToBoolean? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,

    val status: DeviceStatus = DeviceStatus.NOT_ACTIVATED,

    val creditEnabled: IntToBoolean? = null,

    val creditActivated: IntToBoolean? = null,
    val creditExpireDate: String? = null,

    val monitoringEnabled: IntToBoolean? = null,

    val autoExtendCredit: IntToBoolean? = null,

    val remainingData: Long? = null,
    val companyName: String? = null,
    val temperature: Int? = null,
    val temperature2: Int? = null,
    val signal: Int? = null,
    val signal2: Int? = null,
    val firmware: String? = null,
    val bootloaderVersion: String? = null,
    val cellId: String? = null,
    val connectionType: String? = null,
    val connectionState: String? = null,
    val connectionUptime: Int? = null,
    val connectionType2: String? = null,
    val iccid: String? = null,
    val lac: String? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val simSlot: Int? = null,
    val simSlot2: Int? = null,
    val simState: String? = null,
    val simState2: String? = null,
    val operator: String? = null,
    val operator2: String? = null,
    val pinState: String? = null,
    val operatorNumber: String? = null,
    val routerUptime: Int? = null,
    val wanState: String? = null,
    val wanIp: String? = null,
    val mobileIp: String? = null,
    val networkState: String? = null,
    val imei: String? = null,
    val imei2: String? = null,
    val batchNumber: String? = null,
    val productCode: String? = null,
    val modemManufacturer: String? = null,
    val modemModel: String? = null,
    val modemFirmware: String? = null,
    val failedAuthReason: Int,
    val hardwareRevision: String? = null,
    val imsi: String? = null,
    val digitalInput: String? = null,
    val digitalIsolatedInput: String? = null,
    val analogInput: String? = null,
    val openCollectorOutput: String? = null,
    val relayOutput: String? = null,
    val ocOutputCfg: String? = null,
    val relayOutputCfg: String? = null,
    val relayOutput2: Int? = null,
    val digitalInout0: Int? = null,
    val digitalInout1: Int? = null,
    val digitalInout2: Int? = null,
    val dryWetInput0: Int? = null,
    val dryWetInput1: Int? = null,
    val digitalNonIsolatedInput4pin: Int? = null,
    val digitalOpenCollectorOutput4pin: Int? = null,
    val analogCurrentLoop: Double? = null,
    val fixStatus: IntToBoolean? = null,
    val satellites: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val userSetLatitude: Double? = null,
    val userSetLongitude: Double? = null,
    val cellTowerLatitude: Double? = null,
    val cellTowerLongitude: Double? = null,
    val cellTowerAccuracy: Double? = null,
    val cellTowerLatitude2: Double? = null,
    val cellTowerLongitude2: Double? = null,
    val cellTowerAccuracy2: Double? = null,
    val speed: Double? = null,
    val course: Double? = null,
    val gpsTime: Int? = null,
    val accuracy: String? = null,
    val lastUpdateAt: String? = null,
    val managementCreditType: String? = null,
    val managementCreditTypeName: String? = null,
    val managementCreditTypeId: Int? = null,
    val dataCreditType: String? = null,
    val dataCreditTypeName: String? = null,
    val dataCreditTypeId: Int? = null,

    val ddnsRulesCount: Int? = null,

    val tags: List<TagFromDeviceInformationResponse>? = null,
    val authCode: String? = null
)
