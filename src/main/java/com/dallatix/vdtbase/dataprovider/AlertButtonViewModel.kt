/*
 * One alert button's label, background colour int and text colour int.
 */
package com.dallatix.vdtbase.dataprovider

class AlertButtonViewModel(val text: String, val color: Int, val textColor: Int)
