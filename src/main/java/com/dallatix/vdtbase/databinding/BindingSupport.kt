package com.dallatix.vdtbase.databinding

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallatix.extensions.setVisibleOrGone
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import java.io.File

/** The static inflate/bind of a binding class, for the layout layoutId. */
open class BindingCompanion<T : ViewDataBinding>(private val layoutId: Int) {
    fun inflate(inflater: LayoutInflater): T = inflate(inflater, null, false)

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)

    fun bind(view: View): T = DataBindingUtil.bind(view)!!
}

/** A binding with the variable "item" (id 2). */
abstract class ItemBinding<T>(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    var item: T? = null
        set(value) {
            field = value
            requestRebind()
        }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 2) return false
        item = value as T?
        return true
    }
}

/** Shows the downloaded content file [name], or hides the view when there is none. */
internal fun ImageView.setContentImage(name: String?) {
    val file = name?.let { File(VirtuallyYours.instance.configuration.appContentsPath, it) }
    setImageBitmap(file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) })
    setVisibleOrGone(drawable != null)
}
