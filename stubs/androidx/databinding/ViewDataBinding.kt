// Stand-in for the data-binding runtime (androidx.databinding), not served by any registry.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(bindingComponent: DataBindingComponent?, val root: View) {
    open fun setVariable(variableId: Int, value: Any?): Boolean = false

    protected open fun executeBindings() {}

    fun executePendingBindings() = executeBindings()

    protected fun requestRebind() = executeBindings()
}
