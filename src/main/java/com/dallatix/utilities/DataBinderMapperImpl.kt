package com.dallatix.utilities

import androidx.databinding.DataBinderMapper

/** This module has no binding layouts of its own. */
class DataBinderMapperImpl : DataBinderMapper()
