/*
 * Maps a device model name to the drawable resource id of that model's front image, falling back
 * to a generic device image when the name is not listed.
 */
package com.renvozo.rms.composition.compose.device

import com.renvozo.rms.composition.R

/**
 * Returns an R.drawable id for the caller to load; facelift matters only for RUT900, RUT950 and
 * RUT955 and is ignored for every other model.
 */
fun getDeviceFrontImageResource(
    model: String,
    facelift: Boolean,
): Int {
    // Matching is on the exact, case-sensitive string, so "RUT950" with facelift true yields
    // rut950_front_facelift, "RUT951" with facelift true still yields rut951_front, and "rut950",
    // " RUT950" or an empty string all fall through to unknown_device. Adding a model needs both a
    // branch here and a drawable of that name in the resources, or the R reference will not
    // compile.
    return when (model) {
        "OTD140" -> R.drawable.otd140_front
        "RUT140" -> R.drawable.rut140_front
        "RUT142" -> R.drawable.rut142_front
        "RUT200" -> R.drawable.rut200_front
        "RUT230" -> R.drawable.rut230_front
        "RUT240" -> R.drawable.rut240_front
        "RUT241" -> R.drawable.rut241_front
        "RUT260" -> R.drawable.rut260_front
        "RUT300" -> R.drawable.rut300_front
        "RUT301" -> R.drawable.rut301_front
        "RUT360" -> R.drawable.rut360_front
        "RUT361" -> R.drawable.rut361_front
        "RUT850" -> R.drawable.rut850_front
        "RUT900" -> if (facelift) R.drawable.rut900_front_facelift else R.drawable.rut900_front
        "RUT901" -> R.drawable.rut901_front
        "RUT906" -> R.drawable.rut906_front
        "RUT950" -> if (facelift) R.drawable.rut950_front_facelift else R.drawable.rut950_front
        "RUT951" -> R.drawable.rut951_front
        "RUT955" -> if (facelift) R.drawable.rut955_front_facelift else R.drawable.rut955_front
        "RUT956" -> R.drawable.rut956_front
        "RUTM08" -> R.drawable.rutm08_front
        "RUTM09" -> R.drawable.rutm09_front
        "RUTM10" -> R.drawable.rutm10_front
        "RUTM11" -> R.drawable.rutm11_front
        "RUTM50" -> R.drawable.rutm50_front
        "RUTM51" -> R.drawable.rutm51_front
        "RUTX08" -> R.drawable.rutx08_front
        "RUTX09" -> R.drawable.rutx09_front
        "RUTX10" -> R.drawable.rutx10_front
        "RUTX11" -> R.drawable.rutx11_front
        "RUTX12" -> R.drawable.rutx12_front
        "RUTX14" -> R.drawable.rutx14_front
        "RUTX50" -> R.drawable.rutx50_front
        "RUTXR1" -> R.drawable.rutxr1_front
        "TAP100" -> R.drawable.tap100_front
        "TAP200" -> R.drawable.tap200_front
        "TCR100" -> R.drawable.tcr100_front
        "TRB140" -> R.drawable.trb140_front
        "TRB141" -> R.drawable.trb141_front
        "TRB142" -> R.drawable.trb142_front
        "TRB143" -> R.drawable.trb143_front
        "TRB145" -> R.drawable.trb145_front
        "TRB245" -> R.drawable.trb245_front
        "TRB246" -> R.drawable.trb246_front
        "TRB255" -> R.drawable.trb255_front
        "TRB256" -> R.drawable.trb256_front
        "TRB500" -> R.drawable.trb500_front
        "TRM240" -> R.drawable.trm240_front
        "TRM250" -> R.drawable.trm250_front
        "TSW010" -> R.drawable.tsw010_front
        "TSW100" -> R.drawable.tsw100_front
        "TSW101" -> R.drawable.tsw101_front
        "TSW110" -> R.drawable.tsw110_front
        "TSW114" -> R.drawable.tsw114_front
        "TSW200" -> R.drawable.tsw200_front
        "TSW202" -> R.drawable.tsw202_front
        "TSW210" -> R.drawable.tsw210_front
        "TSW212" -> R.drawable.tsw212_front
        "TSW304" -> R.drawable.tsw304_front
        else -> R.drawable.unknown_device
    }
}
