/*
 * The path screen's data: ids, title, floors, the kind of map to show, and behaviours.
 */
package com.dallatix.vdtbase.dataprovider

class PathActivityViewModel(
    val idPath: Long,
    val uuid: String,
    val title: String,
    val floors: List<FloorViewModel>,
    val mapType: MapType
) : BehaviorViewModel() {
    enum class MapType { STATIC, GOOGLE }
}
