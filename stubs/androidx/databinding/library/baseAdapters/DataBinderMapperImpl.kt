// Stand-in for the data-binding runtime (androidx.databinding), not served by any registry.
package androidx.databinding.library.baseAdapters

import androidx.databinding.DataBinderMapper

class DataBinderMapperImpl : DataBinderMapper()
