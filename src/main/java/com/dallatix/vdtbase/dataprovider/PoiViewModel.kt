/*
 * One POI's content and status: LOCKED until found, VISITED once opened, otherwise UNLOCKED.
 */
package com.dallatix.vdtbase.dataprovider

class PoiViewModel(
    val id: Long,
    val uuidEntrySheet: String?,
    val title: String,
    val description: String,
    val image: String?,
    var status: PoiStatus
) {
    enum class PoiStatus { LOCKED, UNLOCKED, VISITED }
}
