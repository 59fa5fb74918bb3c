package com.melberio.chayen;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melberio.chayen.databinding.ActivityDeckBindingImpl;
import com.melberio.chayen.databinding.ActivityGamePlayBindingImpl;
import com.melberio.chayen.databinding.ActivityMainBindingImpl;
import com.melberio.chayen.databinding.ActivityRegionBindingImpl;
import com.melberio.chayen.databinding.ActivityScoreBindingImpl;
import com.melberio.chayen.databinding.ActivitySettingsBindingImpl;
import com.melberio.chayen.databinding.ActivityStoreBindingImpl;
import com.melberio.chayen.databinding.ActivityTutorialBindingImpl;
import com.melberio.chayen.databinding.FragmentCategoryBindingImpl;
import com.melberio.chayen.databinding.FragmentChartBindingImpl;
import com.melberio.chayen.databinding.FragmentDeckBindingImpl;
import com.melberio.chayen.databinding.FragmentWordBindingImpl;
import com.melberio.chayen.databinding.ItemCategoryBindingImpl;
import com.melberio.chayen.databinding.ItemCountryBindingImpl;
import com.melberio.chayen.databinding.ItemDeckBindingImpl;
import com.melberio.chayen.databinding.ItemListDeckBindingImpl;
import com.melberio.chayen.databinding.ItemProductBindingImpl;
import com.melberio.chayen.databinding.ItemScoreBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDECK = 1;
  private static final int LAYOUT_ACTIVITYGAMEPLAY = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_ACTIVITYREGION = 4;
  private static final int LAYOUT_ACTIVITYSCORE = 5;
  private static final int LAYOUT_ACTIVITYSETTINGS = 6;
  private static final int LAYOUT_ACTIVITYSTORE = 7;
  private static final int LAYOUT_ACTIVITYTUTORIAL = 8;
  private static final int LAYOUT_FRAGMENTCATEGORY = 9;
  private static final int LAYOUT_FRAGMENTCHART = 10;
  private static final int LAYOUT_FRAGMENTDECK = 11;
  private static final int LAYOUT_FRAGMENTWORD = 12;
  private static final int LAYOUT_ITEMCATEGORY = 13;
  private static final int LAYOUT_ITEMCOUNTRY = 14;
  private static final int LAYOUT_ITEMDECK = 15;
  private static final int LAYOUT_ITEMLISTDECK = 16;
  private static final int LAYOUT_ITEMPRODUCT = 17;
  private static final int LAYOUT_ITEMSCORE = 18;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_deck, LAYOUT_ACTIVITYDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_game_play, LAYOUT_ACTIVITYGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_region, LAYOUT_ACTIVITYREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_score, LAYOUT_ACTIVITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.fragment_deck, LAYOUT_FRAGMENTDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.fragment_word, LAYOUT_FRAGMENTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_deck, LAYOUT_ITEMDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_list_deck, LAYOUT_ITEMLISTDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melberio.chayen.R.layout.item_score, LAYOUT_ITEMSCORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDECK: {
          if ("layout/activity_deck_0".equals(tag)) {
            return new ActivityDeckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deck is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEPLAY: {
          if ("layout/activity_game_play_0".equals(tag)) {
            return new ActivityGamePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGION: {
          if ("layout/activity_region_0".equals(tag)) {
            return new ActivityRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCORE: {
          if ("layout/activity_score_0".equals(tag)) {
            return new ActivityScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORE: {
          if ("layout/activity_store_0".equals(tag)) {
            return new ActivityStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new FragmentChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECK: {
          if ("layout/fragment_deck_0".equals(tag)) {
            return new FragmentDeckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deck is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORD: {
          if ("layout/fragment_word_0".equals(tag)) {
            return new FragmentWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDECK: {
          if ("layout/item_deck_0".equals(tag)) {
            return new ItemDeckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deck is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTDECK: {
          if ("layout/item_list_deck_0".equals(tag)) {
            return new ItemListDeckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_deck is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORE: {
          if ("layout/item_score_0".equals(tag)) {
            return new ItemScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_deck_0", com.melberio.chayen.R.layout.activity_deck);
      sKeys.put("layout/activity_game_play_0", com.melberio.chayen.R.layout.activity_game_play);
      sKeys.put("layout/activity_main_0", com.melberio.chayen.R.layout.activity_main);
      sKeys.put("layout/activity_region_0", com.melberio.chayen.R.layout.activity_region);
      sKeys.put("layout/activity_score_0", com.melberio.chayen.R.layout.activity_score);
      sKeys.put("layout/activity_settings_0", com.melberio.chayen.R.layout.activity_settings);
      sKeys.put("layout/activity_store_0", com.melberio.chayen.R.layout.activity_store);
      sKeys.put("layout/activity_tutorial_0", com.melberio.chayen.R.layout.activity_tutorial);
      sKeys.put("layout/fragment_category_0", com.melberio.chayen.R.layout.fragment_category);
      sKeys.put("layout/fragment_chart_0", com.melberio.chayen.R.layout.fragment_chart);
      sKeys.put("layout/fragment_deck_0", com.melberio.chayen.R.layout.fragment_deck);
      sKeys.put("layout/fragment_word_0", com.melberio.chayen.R.layout.fragment_word);
      sKeys.put("layout/item_category_0", com.melberio.chayen.R.layout.item_category);
      sKeys.put("layout/item_country_0", com.melberio.chayen.R.layout.item_country);
      sKeys.put("layout/item_deck_0", com.melberio.chayen.R.layout.item_deck);
      sKeys.put("layout/item_list_deck_0", com.melberio.chayen.R.layout.item_list_deck);
      sKeys.put("layout/item_product_0", com.melberio.chayen.R.layout.item_product);
      sKeys.put("layout/item_score_0", com.melberio.chayen.R.layout.item_score);
    }
  }
}
