/*
 * Holds the fixed content of an alert: overlay, icon and image settings, label, title and
 * description texts with their colors, and a list of button models.
 */
package com.dallatix.vdtbase.dataprovider

import android.graphics.drawable.Drawable

import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.support.AppApplication

data class AlertViewModel(
    val overlayBackgroundColor: Int? = null,
    val alertBackgroundColor: Int = AppApplication.applicationContext().getColor(R.color.colorTextPrimary),
    val floatingIconImage: Drawable? = null,
    val floatingIconBackgroundColor: Int? = null,
    val heroImageNameOrUrl: String? = null,
    val image: Drawable? = null,
    val imageBackgroundColor: Int? = null,
    val labelText: String? = null,
    val labelTextColor: Int = AppApplication.applicationContext().getColor(R.color.colorPrimary),
    val title: String? = null,
    val titleTextColor: Int = AppApplication.applicationContext().getColor(android.R.color.black),
    val description: String? = null,
    val descriptionTextColor: Int = AppApplication.applicationContext().getColor(R.color.colorTextPrimaryDark),
    val buttonsViewModels: List<AlertButtonViewModel> = emptyList()
)
