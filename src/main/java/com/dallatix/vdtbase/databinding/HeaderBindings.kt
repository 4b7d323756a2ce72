/*
 * Hand-written bindings for three header layouts. Each abstract class finds its views once in its
 * constructor and offers setters for its texts, while its companion, a BindingCompanion, gives the
 * static inflate and bind for its layout. They are bound inside screen bindings, whose
 * executeBindings push titles into them.
 */
package com.dallatix.vdtbase.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.dallatix.vdtbase.R

abstract class PathHeaderContentBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val contentContainer: LinearLayout = root.findViewById(R.id.contentContainer)
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)

    /**
     * Sets the text directly; a null title leaves the view empty.
     */
    fun setTitle(title: String?) {
        txtTitle.text = title
    }

    /**
     * PathHeaderContentBinding.bind is how ActivityPathBinding gets its topbar from the included
     * view.
     */
    companion object : BindingCompanion<PathHeaderContentBinding>(R.layout.path_header_content)
}

class PathHeaderContentBindingImpl(c: DataBindingComponent?, root: View) : PathHeaderContentBinding(c, root)

abstract class HeaderContentBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val contentContainer: LinearLayout = root.findViewById(R.id.contentContainer)
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    val txtSubtitle: TextView = root.findViewById(R.id.txtSubtitle)

    fun setTitle(title: String?) {
        txtTitle.text = title
    }

    fun setSubtitle(subtitle: String?) {
        txtSubtitle.text = subtitle
    }

    /**
     * ActivityFavoritesBinding binds its topbar through this companion and sets the favourites
     * title on it.
     */
    companion object : BindingCompanion<HeaderContentBinding>(R.layout.header_content)
}

class HeaderContentBindingImpl(c: DataBindingComponent?, root: View) : HeaderContentBinding(c, root)

abstract class ExtraCustomContentBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root) {
    val btnCloseContainer: FrameLayout = root.findViewById(R.id.btnCloseContainer)
    val btnClose: Button = root.findViewById(R.id.btnClose)
    val txtTitle: TextView = root.findViewById(R.id.txtTitle)

    fun setTitle(title: String?) {
        txtTitle.text = title
    }

    /**
     * ActivityExtraBinding reaches this header as extraHeaderContent and gives it the extra's
     * title.
     */
    companion object : BindingCompanion<ExtraCustomContentBinding>(R.layout.extra_custom_content)
}

class ExtraCustomContentBindingImpl(c: DataBindingComponent?, root: View) : ExtraCustomContentBinding(c, root)
