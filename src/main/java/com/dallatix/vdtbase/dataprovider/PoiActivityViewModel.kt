/*
 * The POI screen's data: the path's id and uuid, its POIs, and behaviours.
 */
package com.dallatix.vdtbase.dataprovider

class PoiActivityViewModel(val idPath: Long, val pathUuid: String, val pois: List<PoiViewModel>) : BehaviorViewModel()
