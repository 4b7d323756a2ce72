/*
 * One floor: its map with markers, and the same POIs as list items.
 */
package com.dallatix.vdtbase.dataprovider

class FloorViewModel(val mapViewModel: MapViewModel, val poiItemViewModelList: List<PoiItemViewModel>)

class MapViewModel(val mapTitle: String, val mapFileName: String, val markerViewModelList: List<MarkerViewModel>)
