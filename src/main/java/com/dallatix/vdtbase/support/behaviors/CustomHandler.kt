/*
 * Default custom hooks that add no behaviour. A click yields no Intent, the custom view holder
 * builder returns an empty list without touching itemView, and every category tag maps to the
 * standard category layout.
 */
package com.dallatix.vdtbase.support.behaviors

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.CategoryPathViewModel
import com.dallatix.vdtbase.dataprovider.MainItemViewModel

object CustomHandler {

    fun getClickOnCustom(context: Context, pathTag: String, pathId: Long): Intent? {
        return null
    }

    object CategoryAdapter {

        fun getCustomViewHolder(context: Context, category: CategoryPathViewModel, position: Int, itemView: ViewGroup, onPathClicked: (View?, Int, MainItemViewModel, CategoryPathViewModel) -> Unit): ArrayList<MainItemViewModel> {
            // Ignores all arguments, so onPathClicked is never called and itemView is not filled.
            return arrayListOf()
        }

        fun getCustomItemViewType(categoryTag: String): Int {
            // The tag is not read, so any custom tag still gets the standard layout.
            return R.layout.item_category
        }
    }
}
