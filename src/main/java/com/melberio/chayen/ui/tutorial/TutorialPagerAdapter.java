/*
 * Supplies five tutorial pages, each inflated from one layout with a title string and a GIF chosen
 * by position. Each page's GIF view is remembered by position so destroyItem can recycle its
 * drawable when the pager drops the page. As a page change listener it sets the shared start
 * button's label: play on the last page and next elsewhere.
 */
package com.melberio.chayen.ui.tutorial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melberio.chayen.R;

import java.util.Map;
import java.util.WeakHashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Tutorial Pager adapter
 */
public class TutorialPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    /**
     * Keys are page positions; instantiateItem writes them and destroyItem reads them.
     */
    private Map<Integer, GifImageView> gifImageViewMap;
    private Button button;

    public TutorialPagerAdapter(Context context,Button buttonStart) {
        this.context = context;
        button = buttonStart;
        gifImageViewMap = new WeakHashMap<>();
    }

    @Override
    public int getCount() {
        // Fixed at five; getGifResource, getPageTitle and onPageSelected all assume positions 0 to
        // 4.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.page_video, container, false);

        TextView textViewTitle = itemView.findViewById(R.id.text_title);
        textViewTitle.setText(getPageTitle(position));

        GifImageView imageViewThumbnail = itemView.findViewById(R.id.image_thumbnail);
        imageViewThumbnail.setImageResource(getGifResource(position));
        gifImageViewMap.put(position, imageViewThumbnail);

        // The view is added to the container here because inflate was called with attachToRoot
        // false.
        container.addView(itemView);

        return itemView;
    }

    @DrawableRes
    private int getGifResource(int position) {
        // Positions outside 0 to 4 leave the resource at 0.
        int resource = 0;
        switch (position) {
            case 0:
                resource = R.drawable.tutorial1;
                break;
            case 1:
                resource = R.drawable.tutorial2;
                break;
            case 2:
                resource = R.drawable.tutorial3;
                break;
            case 3:
                resource = R.drawable.tutorial4;
                break;
            case 4:
                resource = R.drawable.tutorial5;
                break;
        }
        return resource;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GifImageView gifImageView = gifImageViewMap.get(position);
        // Only a GifDrawable is recycled, releasing its resources before the view is removed; a
        // missing map entry just skips recycling.
        if (gifImageView != null) {
            Drawable drawable = gifImageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.recycle();
            }
        }
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 4 is the last page, so the label becomes play, matching the index at which
        // TutorialActivity ends the tutorial on a tap.
        if(position == 4){
            button.setText(R.string.play);
        }else{
            button.setText(R.string.next);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.tutorial_1);
                break;
            case 1:
                title = context.getString(R.string.tutorial_2);
                break;
            case 2:
                title = context.getString(R.string.tutorial_3);
                break;
            case 3:
                title = context.getString(R.string.tutorial_4);
                break;
            case 4:
                title = context.getString(R.string.tutorial_5);
                break;
            // Out-of-range positions fall back to the app name.
            default:
                title = context.getString(R.string.app_name);
        }
        return title;
    }
}
