/*
 * A category's paths for the main list, and one path's identifiers and title.
 */
package com.dallatix.vdtbase.dataprovider

class CategoryPathViewModel(val tag: String, val title: String, val paths: List<MainItemViewModel>)

class MainItemViewModel(val idPath: Long, val uuid: String, val tag: String, val title: String)
