/*
 * Maps a router model name to the drawable resource ID of its product picture, so a device image
 * can be shown from the model string alone.
 */
package com.renvozo.rms.compose.components.utils

import com.renvozo.rms.compose.components.R

/**
 * The model is uppercased before matching, so "rutx11" and "RUTX11" give the same image; an empty
 * or unlisted model falls through to the generic device picture.
 */
fun getRouterImageRes(model: String): Int = when (model.uppercase()) {
    "RUT240" -> R.drawable.rut240_right
    "RUT300" -> R.drawable.rut300_right
    "RUT360" -> R.drawable.rut360_right
    "RUT850" -> R.drawable.rut850_right
    "RUT950" -> R.drawable.rut950_right
    "RUT955" -> R.drawable.rut955_right
    "RUTX08" -> R.drawable.rutx08_right
    "RUTX09" -> R.drawable.rutx09_right
    "RUTX10" -> R.drawable.rutx10_right
    "RUTX11" -> R.drawable.rutx11_right
    "RUTX12" -> R.drawable.rutx12_right
    "RUTX14" -> R.drawable.rutx14_right
    "RUTX50" -> R.drawable.rutx50_right
    "RUTXR1" -> R.drawable.rutxr1_right
    "TCR100" -> R.drawable.tcr100_right
    "TSW100" -> R.drawable.tsw100_right
    "TSW110" -> R.drawable.tsw110_right
    "TSW200" -> R.drawable.tsw200_right
    "TRB140" -> R.drawable.trb140_right
    "TRB141" -> R.drawable.trb141_right
    "TRB142" -> R.drawable.trb142_right
    "TRB145" -> R.drawable.trb145_right
    "TRB245" -> R.drawable.trb245_right
    "TRB255" -> R.drawable.trb255_right
    "TRB500" -> R.drawable.trb500
    "TRM240" -> R.drawable.trm240_right
    "TRM250" -> R.drawable.trm250_right
    else -> R.drawable.generic_device_right
}
