/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding object
 * for the 49 layouts of this module, and answers the reverse lookups the data binding library asks
 * for. getDataBinder first maps the R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 49. A switch on that number then checks the root view's tag string and builds
 * the one binding class that belongs to that layout. getLayoutId goes from such a tag string back
 * to the R.layout id through InnerLayoutIdLookup, and convertBrIdToString turns a small property
 * id into its name through InnerBrLookup. All tables are static, filled once by static
 * initializers and never written afterwards, and the layout constants, the first table, the switch
 * cases and the tag table must all list the same layouts with the same tag strings.
 */
package com.dallatix.vdtbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallatix.vdtbase.databinding.ActivityDiscoverFullscreenBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityDiscoverIntroBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityExtraBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityFavoritesBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityFeedBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityGalleryFullscreenBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityIntroBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityIntroScratchBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityMainBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityPathBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityPoiBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityQuizBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityRankingBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityRewardBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityScratchFullscreenBindingImpl;
import com.dallatix.vdtbase.databinding.ActivityVideoBindingImpl;
import com.dallatix.vdtbase.databinding.BottomPathSheetBindingImpl;
import com.dallatix.vdtbase.databinding.BottomRewardSheetBindingImpl;
import com.dallatix.vdtbase.databinding.ExtraCustomContentBindingImpl;
import com.dallatix.vdtbase.databinding.FabBindingImpl;
import com.dallatix.vdtbase.databinding.FragmentAlertBindingImpl;
import com.dallatix.vdtbase.databinding.FragmentPlaylistBindingImpl;
import com.dallatix.vdtbase.databinding.FragmentPoiBindingImpl;
import com.dallatix.vdtbase.databinding.FragmentQrBindingImpl;
import com.dallatix.vdtbase.databinding.FragmentQuizBindingImpl;
import com.dallatix.vdtbase.databinding.HeaderContentBindingImpl;
import com.dallatix.vdtbase.databinding.ItemCarouselPhotoBindingImpl;
import com.dallatix.vdtbase.databinding.ItemCategoryBindingImpl;
import com.dallatix.vdtbase.databinding.ItemExtraHighlightsBindingImpl;
import com.dallatix.vdtbase.databinding.ItemExtraOtherBindingImpl;
import com.dallatix.vdtbase.databinding.ItemExtraPathBindingImpl;
import com.dallatix.vdtbase.databinding.ItemFavoritesBindingImpl;
import com.dallatix.vdtbase.databinding.ItemFeedBindingImpl;
import com.dallatix.vdtbase.databinding.ItemIntroBindingImpl;
import com.dallatix.vdtbase.databinding.ItemLanguageBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainBoxedBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainCarouselBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainCircularBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainPanoramaBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainPathBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainPreviewBindingImpl;
import com.dallatix.vdtbase.databinding.ItemMainSecondaryBindingImpl;
import com.dallatix.vdtbase.databinding.ItemPanoramasBindingImpl;
import com.dallatix.vdtbase.databinding.ItemPlaylistBindingImpl;
import com.dallatix.vdtbase.databinding.ItemPoiBindingImpl;
import com.dallatix.vdtbase.databinding.ItemQuizAnswerButtonBindingImpl;
import com.dallatix.vdtbase.databinding.ItemQuizQuestionBindingImpl;
import com.dallatix.vdtbase.databinding.ItemRankingBindingImpl;
import com.dallatix.vdtbase.databinding.PathHeaderContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DataBinderMapper from the AndroidX data binding library. An instance has no fields of
 * its own and every method reads only the static tables below, so any number of instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 49 with no gaps, one per layout, in alphabetical order of the
   * layout names. Starting at 1 matters: SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats 0 as "not one of this class's layouts", so no layout may ever be
   * given 0.
   */
  private static final int LAYOUT_ACTIVITYDISCOVERFULLSCREEN = 1;

  private static final int LAYOUT_ACTIVITYDISCOVERINTRO = 2;

  private static final int LAYOUT_ACTIVITYEXTRA = 3;

  private static final int LAYOUT_ACTIVITYFAVORITES = 4;

  private static final int LAYOUT_ACTIVITYFEED = 5;

  private static final int LAYOUT_ACTIVITYGALLERYFULLSCREEN = 6;

  private static final int LAYOUT_ACTIVITYINTRO = 7;

  private static final int LAYOUT_ACTIVITYINTROSCRATCH = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYPATH = 10;

  private static final int LAYOUT_ACTIVITYPOI = 11;

  private static final int LAYOUT_ACTIVITYQUIZ = 12;

  private static final int LAYOUT_ACTIVITYRANKING = 13;

  private static final int LAYOUT_ACTIVITYREWARD = 14;

  private static final int LAYOUT_ACTIVITYSCRATCHFULLSCREEN = 15;

  private static final int LAYOUT_ACTIVITYVIDEO = 16;

  private static final int LAYOUT_BOTTOMPATHSHEET = 17;

  private static final int LAYOUT_BOTTOMREWARDSHEET = 18;

  private static final int LAYOUT_EXTRACUSTOMCONTENT = 19;

  private static final int LAYOUT_FAB = 20;

  private static final int LAYOUT_FRAGMENTALERT = 21;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 22;

  private static final int LAYOUT_FRAGMENTPOI = 23;

  private static final int LAYOUT_FRAGMENTQR = 24;

  private static final int LAYOUT_FRAGMENTQUIZ = 25;

  private static final int LAYOUT_HEADERCONTENT = 26;

  private static final int LAYOUT_ITEMCAROUSELPHOTO = 27;

  private static final int LAYOUT_ITEMCATEGORY = 28;

  private static final int LAYOUT_ITEMEXTRAHIGHLIGHTS = 29;

  private static final int LAYOUT_ITEMEXTRAOTHER = 30;

  private static final int LAYOUT_ITEMEXTRAPATH = 31;

  private static final int LAYOUT_ITEMFAVORITES = 32;

  private static final int LAYOUT_ITEMFEED = 33;

  private static final int LAYOUT_ITEMINTRO = 34;

  private static final int LAYOUT_ITEMLANGUAGE = 35;

  private static final int LAYOUT_ITEMMAINBOXED = 36;

  private static final int LAYOUT_ITEMMAINCAROUSEL = 37;

  private static final int LAYOUT_ITEMMAINCIRCULAR = 38;

  private static final int LAYOUT_ITEMMAINPANORAMA = 39;

  private static final int LAYOUT_ITEMMAINPATH = 40;

  private static final int LAYOUT_ITEMMAINPREVIEW = 41;

  private static final int LAYOUT_ITEMMAINSECONDARY = 42;

  private static final int LAYOUT_ITEMPANORAMAS = 43;

  private static final int LAYOUT_ITEMPLAYLIST = 44;

  private static final int LAYOUT_ITEMPOI = 45;

  private static final int LAYOUT_ITEMQUIZANSWERBUTTON = 46;

  private static final int LAYOUT_ITEMQUIZQUESTION = 47;

  private static final int LAYOUT_ITEMRANKING = 48;

  /**
   * The highest number, 49, equals the number of layouts. A new layout would need the next number
   * here, a put in the static block, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup. Without all four, getDataBinder returns null or getLayoutId returns 0 for
   * it.
   */
  private static final int LAYOUT_PATHHEADERCONTENT = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 49 matches the number of puts below. SparseIntArray grows past it if more are added, so the
   * figure is only a starting size.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read the table.
    // Each layout id appears once, so no put overwrites another. If two puts shared a key, the
    // later one would win and the earlier layout would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_fullscreen, LAYOUT_ACTIVITYDISCOVERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_intro, LAYOUT_ACTIVITYDISCOVERINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra, LAYOUT_ACTIVITYEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed, LAYOUT_ACTIVITYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_fullscreen, LAYOUT_ACTIVITYGALLERYFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_scratch, LAYOUT_ACTIVITYINTROSCRATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_path, LAYOUT_ACTIVITYPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi, LAYOUT_ACTIVITYPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward, LAYOUT_ACTIVITYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scratch_fullscreen, LAYOUT_ACTIVITYSCRATCHFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_path_sheet, LAYOUT_BOTTOMPATHSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_reward_sheet, LAYOUT_BOTTOMREWARDSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extra_custom_content, LAYOUT_EXTRACUSTOMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fab, LAYOUT_FAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert, LAYOUT_FRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi, LAYOUT_FRAGMENTPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr, LAYOUT_FRAGMENTQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz, LAYOUT_FRAGMENTQUIZ);
    // The order of the puts has no effect on lookups: SparseIntArray keeps its keys sorted
    // internally and finds them by binary search, whatever order they were inserted in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_content, LAYOUT_HEADERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_photo, LAYOUT_ITEMCAROUSELPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_highlights, LAYOUT_ITEMEXTRAHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_other, LAYOUT_ITEMEXTRAOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_path, LAYOUT_ITEMEXTRAPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorites, LAYOUT_ITEMFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, LAYOUT_ITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro, LAYOUT_ITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_boxed, LAYOUT_ITEMMAINBOXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_carousel, LAYOUT_ITEMMAINCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_circular, LAYOUT_ITEMMAINCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_panorama, LAYOUT_ITEMMAINPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_path, LAYOUT_ITEMMAINPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_preview, LAYOUT_ITEMMAINPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_secondary, LAYOUT_ITEMMAINSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_panoramas, LAYOUT_ITEMPANORAMAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi, LAYOUT_ITEMPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_answer_button, LAYOUT_ITEMQUIZANSWERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_question, LAYOUT_ITEMQUIZQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, LAYOUT_ITEMRANKING);
    // This last put, with value 49, closes the range of numbers that getDataBinder's switch covers
    // case for case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.path_header_content, LAYOUT_PATHHEADERCONTENT);
  }

  /**
   * Builds the binding for one inflated layout. A layout id this class does not know yields null
   * without touching the view. A known id requires the root view to carry a non-null tag equal to
   * that layout's expected string, and any other tag throws rather than falling back. Each
   * successful call constructs a new binding object around the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main resolves to 9 and R.layout.item_poi to 45. An id from
    // another module, or any int not put above, resolves to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table only holds positive values, so this test alone separates this class's layouts from
    // every other id. With 0 the method skips straight to returning null.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only property of the view checked against the layout id;
      // nothing else about the view is inspected before a binding is built.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as a hard error. The caller gets a
      // RuntimeException instead of the null used for unknown ids.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number the table can produce has a case below, and each case either returns or
      // throws. So no case falls through to the next, and the final return null is reached only
      // when the test above fails.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDISCOVERFULLSCREEN: {
          // Comparing with the literal as the receiver works for a tag of any type. A non-String
          // tag, such as an Integer, is simply unequal and leads to the IllegalArgumentException
          // below. The expected text is "layout/" plus the layout name plus "_0", the same key
          // InnerLayoutIdLookup uses.
          if ("layout/activity_discover_fullscreen_0".equals(tag)) {
            return new ActivityDiscoverFullscreenBindingImpl(component, view);
          }
          // The message names the expected layout and quotes the tag actually received, so a root
          // view inflated from a different layout is easy to identify.
          throw new IllegalArgumentException("The tag for activity_discover_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCOVERINTRO: {
          if ("layout/activity_discover_intro_0".equals(tag)) {
            return new ActivityDiscoverIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discover_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRA: {
          if ("layout/activity_extra_0".equals(tag)) {
            return new ActivityExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ActivityFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEED: {
          if ("layout/activity_feed_0".equals(tag)) {
            return new ActivityFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERYFULLSCREEN: {
          if ("layout/activity_gallery_fullscreen_0".equals(tag)) {
            return new ActivityGalleryFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROSCRATCH: {
          if ("layout/activity_intro_scratch_0".equals(tag)) {
            return new ActivityIntroScratchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_scratch is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_main gives 9 and this case runs. A root tagged
        // "layout/activity_main_0" yields a new ActivityMainBindingImpl. A root tagged
        // "layout/activity_feed_0" throws here, even though that tag is valid for local number 5.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATH: {
          if ("layout/activity_path_0".equals(tag)) {
            return new ActivityPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOI: {
          if ("layout/activity_poi_0".equals(tag)) {
            return new ActivityPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZ: {
          if ("layout/activity_quiz_0".equals(tag)) {
            return new ActivityQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARD: {
          if ("layout/activity_reward_0".equals(tag)) {
            return new ActivityRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRATCHFULLSCREEN: {
          if ("layout/activity_scratch_fullscreen_0".equals(tag)) {
            return new ActivityScratchFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scratch_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMPATHSHEET: {
          if ("layout/bottom_path_sheet_0".equals(tag)) {
            return new BottomPathSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_path_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMREWARDSHEET: {
          if ("layout/bottom_reward_sheet_0".equals(tag)) {
            return new BottomRewardSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_reward_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTRACUSTOMCONTENT: {
          if ("layout/extra_custom_content_0".equals(tag)) {
            return new ExtraCustomContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for extra_custom_content is invalid. Received: " + tag);
        }
        // Short names follow the same rule: this layout needs the tag "layout/fab_0" exactly.
        // String.equals is case sensitive and allows no extra prefix or suffix.
        case  LAYOUT_FAB: {
          if ("layout/fab_0".equals(tag)) {
            return new FabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERT: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new FragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOI: {
          if ("layout/fragment_poi_0".equals(tag)) {
            return new FragmentPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQR: {
          if ("layout/fragment_qr_0".equals(tag)) {
            return new FragmentQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZ: {
          if ("layout/fragment_quiz_0".equals(tag)) {
            return new FragmentQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCONTENT: {
          if ("layout/header_content_0".equals(tag)) {
            return new HeaderContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELPHOTO: {
          if ("layout/item_carousel_photo_0".equals(tag)) {
            return new ItemCarouselPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTRAHIGHLIGHTS: {
          if ("layout/item_extra_highlights_0".equals(tag)) {
            return new ItemExtraHighlightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extra_highlights is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTRAOTHER: {
          if ("layout/item_extra_other_0".equals(tag)) {
            return new ItemExtraOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extra_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTRAPATH: {
          if ("layout/item_extra_path_0".equals(tag)) {
            return new ItemExtraPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extra_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITES: {
          if ("layout/item_favorites_0".equals(tag)) {
            return new ItemFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEED: {
          if ("layout/item_feed_0".equals(tag)) {
            return new ItemFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTRO: {
          if ("layout/item_intro_0".equals(tag)) {
            return new ItemIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBOXED: {
          if ("layout/item_main_boxed_0".equals(tag)) {
            return new ItemMainBoxedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_boxed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINCAROUSEL: {
          if ("layout/item_main_carousel_0".equals(tag)) {
            return new ItemMainCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINCIRCULAR: {
          if ("layout/item_main_circular_0".equals(tag)) {
            return new ItemMainCircularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPANORAMA: {
          if ("layout/item_main_panorama_0".equals(tag)) {
            return new ItemMainPanoramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPATH: {
          if ("layout/item_main_path_0".equals(tag)) {
            return new ItemMainPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPREVIEW: {
          if ("layout/item_main_preview_0".equals(tag)) {
            return new ItemMainPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSECONDARY: {
          if ("layout/item_main_secondary_0".equals(tag)) {
            return new ItemMainSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPANORAMAS: {
          if ("layout/item_panoramas_0".equals(tag)) {
            return new ItemPanoramasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_panoramas is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_playlist_0".equals(tag)) {
            return new ItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOI: {
          if ("layout/item_poi_0".equals(tag)) {
            return new ItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZANSWERBUTTON: {
          if ("layout/item_quiz_answer_button_0".equals(tag)) {
            return new ItemQuizAnswerButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_answer_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZQUESTION: {
          if ("layout/item_quiz_question_0".equals(tag)) {
            return new ItemQuizQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKING: {
          if ("layout/item_ranking_0".equals(tag)) {
            return new ItemRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
        }
        // Last case, number 49. Like every case above it, it builds the binding only for its own
        // tag and otherwise throws, so no layout ever falls back to another layout's binding
        // class.
        case  LAYOUT_PATHHEADERCONTENT: {
          if ("layout/path_header_content_0".equals(tag)) {
            return new PathHeaderContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for path_header_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null, not an exception,
    // reports that this class has no binding for the id, and the view has not been read at all.
    return null;
  }

  /**
   * Variant taking several root views for one layout. It returns null for a null or empty array
   * and for any id this class does not know. For a known id it demands a tag on the first view,
   * and then, since its switch has no cases, it also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a missing tag on a known layout throws before the switch
        // is reached.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a root tag string to its R.layout id, with
   * 0 standing for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unrecognized tag gets below, and the tag
    // table is not touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static initializer, so the 49-entry
    // map is built on the first call rather than when this class loads. Example:
    // "layout/item_poi_0" gives R.layout.item_poi, while "layout/item_poi_1" or "item_poi" gives
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because returning a null Integer as an int would unbox it and throw
    // NullPointerException. A missing tag becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name through InnerBrLookup, for example 7 into "title" and 1 into
   * "backgroundColor". Any id outside 0 to 7 gets null from SparseArray.get rather than an
   * exception. The first call also triggers the nested class's initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers for the base adapters library and for the com.dallatix.utilities module.
   * Layouts and ids not handled by this class can be looked up there. A new instance of each is
   * created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallatix.utilities.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding property ids. As a static nested class it is initialized only
   * on first use, so this table is built when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The ids are 0 through 7 with no gaps, and the capacity of 8 matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is "_all", and ids 1 to 7 follow the alphabetical order of their names. This table
      // only turns numbers into strings and does not check that the numbers agree with any other
      // table.
      sKeys.put(0, "_all");
      sKeys.put(1, "backgroundColor");
      sKeys.put(2, "item");
      sKeys.put(3, "setFitsSystemWindows");
      sKeys.put(4, "srcBackground");
      sKeys.put(5, "srcIcon");
      sKeys.put(6, "subtitle");
      sKeys.put(7, "title");
    }
  }

  /**
   * Backs getLayoutId and is the inverse of the tag checks in getDataBinder. Like InnerBrLookup it
   * is initialized on first use, so its map is built by the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are the
     * R.layout ids. There are 49 entries, one per layout, and no two share a key or a value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key must stay character for character equal to the literal in the matching switch
      // case. If they differed, getLayoutId and getDataBinder would disagree about which tag
      // belongs to which layout.
      sKeys.put("layout/activity_discover_fullscreen_0", R.layout.activity_discover_fullscreen);
      sKeys.put("layout/activity_discover_intro_0", R.layout.activity_discover_intro);
      sKeys.put("layout/activity_extra_0", R.layout.activity_extra);
      sKeys.put("layout/activity_favorites_0", R.layout.activity_favorites);
      sKeys.put("layout/activity_feed_0", R.layout.activity_feed);
      sKeys.put("layout/activity_gallery_fullscreen_0", R.layout.activity_gallery_fullscreen);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_intro_scratch_0", R.layout.activity_intro_scratch);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_path_0", R.layout.activity_path);
      sKeys.put("layout/activity_poi_0", R.layout.activity_poi);
      sKeys.put("layout/activity_quiz_0", R.layout.activity_quiz);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_reward_0", R.layout.activity_reward);
      sKeys.put("layout/activity_scratch_fullscreen_0", R.layout.activity_scratch_fullscreen);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/bottom_path_sheet_0", R.layout.bottom_path_sheet);
      sKeys.put("layout/bottom_reward_sheet_0", R.layout.bottom_reward_sheet);
      sKeys.put("layout/extra_custom_content_0", R.layout.extra_custom_content);
      sKeys.put("layout/fab_0", R.layout.fab);
      sKeys.put("layout/fragment_alert_0", R.layout.fragment_alert);
      sKeys.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      sKeys.put("layout/fragment_poi_0", R.layout.fragment_poi);
      sKeys.put("layout/fragment_qr_0", R.layout.fragment_qr);
      sKeys.put("layout/fragment_quiz_0", R.layout.fragment_quiz);
      // Every value here is also a key of INTERNAL_LAYOUT_ID_LOOKUP. So a layout id returned by
      // getLayoutId always resolves to a local number above 0 in getDataBinder.
      sKeys.put("layout/header_content_0", R.layout.header_content);
      sKeys.put("layout/item_carousel_photo_0", R.layout.item_carousel_photo);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_extra_highlights_0", R.layout.item_extra_highlights);
      sKeys.put("layout/item_extra_other_0", R.layout.item_extra_other);
      sKeys.put("layout/item_extra_path_0", R.layout.item_extra_path);
      sKeys.put("layout/item_favorites_0", R.layout.item_favorites);
      sKeys.put("layout/item_feed_0", R.layout.item_feed);
      sKeys.put("layout/item_intro_0", R.layout.item_intro);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_main_boxed_0", R.layout.item_main_boxed);
      sKeys.put("layout/item_main_carousel_0", R.layout.item_main_carousel);
      sKeys.put("layout/item_main_circular_0", R.layout.item_main_circular);
      sKeys.put("layout/item_main_panorama_0", R.layout.item_main_panorama);
      sKeys.put("layout/item_main_path_0", R.layout.item_main_path);
      sKeys.put("layout/item_main_preview_0", R.layout.item_main_preview);
      sKeys.put("layout/item_main_secondary_0", R.layout.item_main_secondary);
      sKeys.put("layout/item_panoramas_0", R.layout.item_panoramas);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_poi_0", R.layout.item_poi);
      sKeys.put("layout/item_quiz_answer_button_0", R.layout.item_quiz_answer_button);
      sKeys.put("layout/item_quiz_question_0", R.layout.item_quiz_question);
      sKeys.put("layout/item_ranking_0", R.layout.item_ranking);
      // Last of the 49 entries. Together with the puts in the outer static block, every layout has
      // both a tag-to-id entry here and an id-to-number entry there.
      sKeys.put("layout/path_header_content_0", R.layout.path_header_content);
    }
  }
}
