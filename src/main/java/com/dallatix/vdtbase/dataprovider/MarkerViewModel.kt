/*
 * A map marker for one POI: its position, its changeable status and the path's main colour string,
 * plus the bitmap drawn for it.
 */
package com.dallatix.vdtbase.dataprovider

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

class MarkerViewModel(val id: Long, val x: Double, val y: Double, var poiStatus: PoiViewModel.PoiStatus, val color: String?) {

    /**
     * The icon is the drawable that AppDataProvider names for this marker's status.
     */
    fun getMarkerIconBitmap(context: Context): Bitmap {
        // The icon name comes from AppDataProvider for the current status and colour, never as
        // selected; it must match a drawable in the app's package.
        val name = AppDataProvider.getMarkerIconNameSheet(poiStatus, false, color)
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return AppCompatResources.getDrawable(context, id)!!.toBitmap()
    }
}
