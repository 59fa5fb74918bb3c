/*
 * Connects a CoinActivity's layout views to its fields and click handlers, and releases those
 * field references again. bind looks each view up by id in the source, casts it to the field's
 * declared type and stores it on the target; for clickable views it also attaches a
 * DebouncingOnClickListener that forwards the tap to a method on the activity. unbind only clears
 * the fields, so it is meant to run after bind on the same target.
 */
package com.melberio.chayen.screen.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

/**
 * The generic bound lets one binder serve CoinActivity and any subclass, with the fields accessed
 * directly, so they cannot be private.
 */
public class CoinActivity$$ViewBinder<T extends CoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so bind fails on the first id missing from the layout and leaves the
   * fields bound after it unset; the quoted text only names what the lookup was for in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view and castView then checks it against the field type, using
    // the same description when reporting a mismatch.
    view = finder.findRequiredView(source, R.id.text_price_500, "field 'textPrice500'");
    target.textPrice500 = finder.castView(view, R.id.text_price_500, "field 'textPrice500'");
    view = finder.findRequiredView(source, R.id.text_price_1200, "field 'textPrice1200'");
    target.textPrice1200 = finder.castView(view, R.id.text_price_1200, "field 'textPrice1200'");
    view = finder.findRequiredView(source, R.id.text_price_ads_removal, "field 'textPriceAdsRemoval'");
    target.textPriceAdsRemoval = finder.castView(view, R.id.text_price_ads_removal, "field 'textPriceAdsRemoval'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The description names both the field and the handler because this one view feeds a field and
    // a click listener.
    view = finder.findRequiredView(source, R.id.button_watch, "field 'buttonWatch' and method 'onWatchClick'");
    target.buttonWatch = finder.castView(view, R.id.button_watch, "field 'buttonWatch'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not start two videos.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWatchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_buy_500_coin, "field 'buttonBuy500' and method 'onBuyClick'");
    target.buttonBuy500 = finder.castView(view, R.id.button_buy_500_coin, "field 'buttonBuy500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because several buy buttons share onBuyClick, which tells
        // them apart by view id.
        target.onBuyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_buy_1200_coin, "field 'buttonBuy1200' and method 'onBuyClick'");
    target.buttonBuy1200 = finder.castView(view, R.id.button_buy_1200_coin, "field 'buttonBuy1200'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageButton_close, "field 'imageButtonClose' and method 'onCloseClick'");
    target.imageButtonClose = finder.castView(view, R.id.imageButton_close, "field 'imageButtonClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // Removing ads is routed through the same onBuyClick as the coin packs, again distinguished by
    // the view's id.
    view = finder.findRequiredView(source, R.id.button_remove_ads, "field 'buttonRemoveAds' and method 'onBuyClick'");
    target.buttonRemoveAds = finder.castView(view, R.id.button_remove_ads, "field 'buttonRemoveAds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_remove_ads, "field 'linearRemoveAds'");
    target.linearRemoveAds = finder.castView(view, R.id.linear_remove_ads, "field 'linearRemoveAds'");
    view = finder.findRequiredView(source, R.id.text_coin, "field 'textCoin'");
    target.textCoin = finder.castView(view, R.id.text_coin, "field 'textCoin'");
    // No cast is needed here because the container field is a plain View.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.button_giddylizer_install, "field 'buttonGiddylizerInstall' and method 'onGiddylizerInstallClick'");
    target.buttonGiddylizerInstall = finder.castView(view, R.id.button_giddylizer_install, "field 'buttonGiddylizerInstall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGiddylizerInstallClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_giddylizer_install, "field 'giddylizerContainer'");
    target.giddylizerContainer = view;
    view = finder.findRequiredView(source, R.id.text_price_3000, "field 'textPrice3000'");
    target.textPrice3000 = finder.castView(view, R.id.text_price_3000, "field 'textPrice3000'");
    view = finder.findRequiredView(source, R.id.text_coin_ad, "field 'mTextCoinAd'");
    target.mTextCoinAd = finder.castView(view, R.id.text_coin_ad, "field 'mTextCoinAd'");
    view = finder.findRequiredView(source, R.id.text_coin_small_pack, "field 'mTextCoinSmallPack'");
    target.mTextCoinSmallPack = finder.castView(view, R.id.text_coin_small_pack, "field 'mTextCoinSmallPack'");
    view = finder.findRequiredView(source, R.id.text_coin_large_pack, "field 'mTextCoinLargePack'");
    target.mTextCoinLargePack = finder.castView(view, R.id.text_coin_large_pack, "field 'mTextCoinLargePack'");
    view = finder.findRequiredView(source, R.id.text_coin_ad_pack, "field 'mTextCoinAdPack'");
    target.mTextCoinAdPack = finder.castView(view, R.id.text_coin_ad_pack, "field 'mTextCoinAdPack'");
    view = finder.findRequiredView(source, R.id.text_coin_end_game, "field 'mTextCoinEndPack'");
    target.mTextCoinEndPack = finder.castView(view, R.id.text_coin_end_game, "field 'mTextCoinEndPack'");
    // This button gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_buy_3000_coin, "method 'onBuyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
    // The "get coin" text is made clickable only to call onGetCoinClick; it is not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.text_get_coin, "method 'onGetCoinClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetCoinClick();
      }
    });
  }

  /**
   * Only the field references are set to null; the click listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.textPrice500 = null;
    target.textPrice1200 = null;
    target.textPriceAdsRemoval = null;
    target.progressBar = null;
    target.buttonWatch = null;
    target.buttonBuy500 = null;
    target.buttonBuy1200 = null;
    target.imageButtonClose = null;
    target.buttonRemoveAds = null;
    target.linearRemoveAds = null;
    target.textCoin = null;
    target.container = null;
    target.buttonGiddylizerInstall = null;
    target.giddylizerContainer = null;
    target.textPrice3000 = null;
    target.mTextCoinAd = null;
    target.mTextCoinSmallPack = null;
    target.mTextCoinLargePack = null;
    target.mTextCoinAdPack = null;
    target.mTextCoinEndPack = null;
  }
}
