/*
 * Adjusts the base data provider for this app: POI activity view models get a canMoveBetweenPoi
 * behavior set to true, and marker sheets always use the name poi_on whatever the status,
 * selection or color.
 */
package com.dallatix.vdtbase.dataprovider

@Suppress("unused")
object AppDataProvider : DataProvider() {
    override fun getPoiActivityViewModel(idPath: Long, light: Boolean): PoiActivityViewModel {
        return super.getPoiActivityViewModel(idPath, light).apply {
            addBehavior("canMoveBetweenPoi", true)
        }
    }

    override fun getMarkerIconNameSheet(status: PoiViewModel.PoiStatus, selected: Boolean, color: String?): String {
        return "poi_on"
    }
}
