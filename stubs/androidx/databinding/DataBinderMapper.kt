// Stand-in for the data-binding runtime (androidx.databinding), not served by any registry.
package androidx.databinding

import android.view.View

/** Maps layouts to their bindings; the defaults map nothing. */
abstract class DataBinderMapper {
    open fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null

    open fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    open fun getLayoutId(tag: String?): Int = 0

    open fun convertBrIdToString(localId: Int): String? = null

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
