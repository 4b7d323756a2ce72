/*
 * The intro pages, each with a title, a description and an optional image.
 */
package com.dallatix.vdtbase.dataprovider

class IntroActivityViewModel(val introList: List<IntroItemViewModel>)

class IntroItemViewModel(val title: String, val description: String, val image: String?)
