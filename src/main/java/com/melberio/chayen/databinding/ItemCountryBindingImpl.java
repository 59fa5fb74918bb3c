/*
 * Binds a country and a highlight flag to a country list item: the country's cover image and name,
 * and the card frame's stroke color. Each setter sets its own dirty bit (0x1 country, 0x2
 * highlight) and asks for a rebind. executeBindings takes and clears the bits and updates only the
 * views that depend on the changed variable, while 0x4 forces all of them. No field is observed,
 * so changes inside a Country object show only after setCountry is called again.
 */
package com.melberio.chayen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberio.chayen.R;

public class ItemCountryBindingImpl extends ItemCountryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the card frame, 2 the image and 3 the name
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            );
        this.frame.setTag(null);
        this.imageCountry.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6 used in executeBindings, so one bit refreshes
                // every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 11 select the country and the highlight flag. A value of the wrong type fails
        // the cast, and any other id returns false.
        if (5 == variableId) {
            setCountry((com.melberio.chayen.model.api.Country) variable);
        }
        else if (11 == variableId) {
            setShouldHighlight((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(@Nullable com.melberio.chayen.model.api.Country Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShouldHighlight(@Nullable java.lang.Boolean ShouldHighlight) {
        this.mShouldHighlight = ShouldHighlight;
        synchronized(this) {
            // 0x2 lies only in mask 0x6, so changing the highlight redraws the stroke color but
            // leaves the image and name alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called mid-pass set fresh bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.melberio.chayen.model.api.Country country = mCountry;
        java.lang.Boolean shouldHighlight = mShouldHighlight;
        java.lang.String countryCoverImage = null;
        java.lang.String countryCountryName = null;
        int shouldHighlightRoomColorPrimaryRoomColorWhite = 0;
        boolean shouldHighlightBoolean = false;

        // Mask 0x5 means the country changed or a full refresh was requested. The image and name
        // are read from the same Country.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no country, the image and the name text both receive null.
                if (country != null) {
                    // read country.coverImage
                    countryCoverImage = country.getCoverImage();
                    // read country.countryName
                    countryCountryName = country.getCountryName();
                }
        }
        // Mask 0x6 means the highlight changed or a full refresh was requested. Example: null or
        // false gives R.color.white and true gives R.color.colorPrimary, both resolved through the
        // frame's resources.
        if ((dirtyFlags & 0x6L) != 0) {



                // read shouldHighlight, null counts as false
                shouldHighlightBoolean = androidx.databinding.ViewDataBinding.safeUnbox(shouldHighlight);
            if((dirtyFlags & 0x6L) != 0) {
                if(shouldHighlightBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read shouldHighlight ? R.color.colorPrimary : R.color.white
                shouldHighlightRoomColorPrimaryRoomColorWhite = ((shouldHighlightBoolean) ? (getColorFromResource(frame, R.color.colorPrimary)) : (getColorFromResource(frame, R.color.white)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A highlighted item's card stroke uses the primary color, and every other item's
            // stroke uses white.
            this.frame.setStrokeColor(shouldHighlightRoomColorPrimaryRoomColorWhite);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.melberio.chayen.ui.binding.BindingAdapters.bindImage(this.imageCountry, countryCoverImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, countryCountryName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
