/*
 * One POI row in a floor's list, with its status and selection flag.
 */
package com.dallatix.vdtbase.dataprovider

class PoiItemViewModel(
    val idPoi: Long,
    val title: String,
    val uuidEntrySheet: String?,
    var poiStatus: PoiViewModel.PoiStatus,
    var isSelected: Boolean = false
)
