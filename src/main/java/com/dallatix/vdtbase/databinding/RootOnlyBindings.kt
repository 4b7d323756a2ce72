/*
 * Declares bindings that are plain ViewDataBinding subclasses holding only their root view. They
 * have no view fields, no item variable and no companion, so they offer no inflate or bind helper
 * of their own. Code using one of these layouts reaches its views through root.
 */
package com.dallatix.vdtbase.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

// Bindings of layouts that hold their root alone.

class ActivityDiscoverFullscreenBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
/**
 * Unlike ItemBinding subclasses, these take no item through an item property, so no data set on
 * them requests a rebind here.
 */
class ActivityDiscoverIntroBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityFeedBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityGalleryFullscreenBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityIntroScratchBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityQuizBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityRankingBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityRewardBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityScratchFullscreenBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ActivityVideoBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class BottomRewardSheetBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class FabBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class FragmentPlaylistBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class FragmentPoiBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class FragmentQuizBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemCarouselPhotoBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemExtraPathBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemFeedBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainBoxedBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainCarouselBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainCircularBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainPanoramaBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainPreviewBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemMainSecondaryBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemPanoramasBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemPlaylistBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemQuizAnswerButtonBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemQuizQuestionBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
class ItemRankingBindingImpl(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root)
