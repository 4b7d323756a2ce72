/*
 * The extra path's title, plus its optional highlights and other sections, each a titled list of
 * items with descriptions.
 */
package com.dallatix.vdtbase.dataprovider

class ExtraPathViewModel(val title: String, val highlightsViewModel: ExtraSectionViewModel?, val otherViewModel: ExtraSectionViewModel?)

class ExtraSectionViewModel(val title: String, val items: List<ExtraItemViewModel>)

class ExtraItemViewModel(val title: String, val description: String)
