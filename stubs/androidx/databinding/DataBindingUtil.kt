// Stand-in for the data-binding runtime (androidx.databinding), not served by any registry.
package androidx.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private var cache: List<DataBinderMapper>? = null

    /** The app's mapper (<package>.DataBinderMapperImpl) and, recursively, the mappers it depends on. */
    private fun mappers(context: Context): List<DataBinderMapper> = cache ?: ArrayList<DataBinderMapper>().also { list ->
        fun add(mapper: DataBinderMapper) {
            if (list.any { it.javaClass == mapper.javaClass }) return
            list.add(mapper)
            for (dependency in mapper.collectDependencies()) add(dependency)
        }
        add(Class.forName(context.packageName + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance() as DataBinderMapper)
        cache = list
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> binding(root: View, layoutId: Int): T? =
        mappers(root.context).firstNotNullOfOrNull { it.getDataBinder(null, root, layoutId) } as T?

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        return binding(root, layoutId) ?: throw IllegalArgumentException("Not a binding layout: " + root.resources.getResourceName(layoutId))
    }

    @JvmStatic
    fun <T : ViewDataBinding> bind(root: View): T? {
        // A view whose tag is not a String, or whose tag no mapper knows, gives null here, where
        // the library's bind throws IllegalArgumentException.
        val tag = root.tag as? String ?: return null
        val layoutId = mappers(root.context).map { it.getLayoutId(tag) }.firstOrNull { it != 0 } ?: return null
        return binding(root, layoutId)
    }
}
