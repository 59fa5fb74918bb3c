/*
 * Binds a deck detail view model to the deck screen: cover image, name, description, price text, a
 * progress bar while no deck is loaded, play and unlock buttons, and a layout shown while saving.
 * Setters and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads just the values they cover and writes them to the views
 * through the BindingAdapters helpers. Bits 0x1, 0x2 and 0x4 stand for the saving, owned and deck
 * LiveData, 0x8 for the view model and 0x10 for a full refresh. Clicks on mboundView8 reach the
 * view model through _internalCallbackOnClick.
 */
package com.melberio.chayen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberio.chayen.R;

/**
 * Implementing the callback listener lets the OnClickListener created with id 1 route clicks back
 * into _internalCallbackOnClick of this binding.
 */
public class FragmentDeckBindingImpl extends FragmentDeckBinding implements com.melberio.chayen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views take no bound value but are still located by id, at binding slots 10,
        // 11 and 12, so the base class can expose them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_container, 10);
        sViewsWithIds.put(R.id.layoutDescription, 11);
        sViewsWithIds.put(R.id.buttonClose, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Views whose values are bound but which the base constructor does not take are held here.
     * mboundView5 shows while saving, and mboundView8 is the unlock button that gets the click
     * listener.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentDeckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-slot array. Slots 0 to 9 come from
        // the layout's binding tags and 10 to 12 from sViewsWithIds, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, saving, isOwnedDeck and deck, matching the
        // slot ids passed to updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags the layout used to mark bound views are cleared once the views are mapped.
        // setRootTag then tags the root so this binding can be found from it.
        this.buttonPlay.setTag(null);
        this.card.setTag(null);
        this.image.setTag(null);
        this.layoutPlayButton.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBar.setTag(null);
        this.textCoin.setTag(null);
        this.textDescription.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melberio.chayen.generated.callback.OnClickListener(this, 1);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x10 and
        // schedules the first pass, which fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings (0x1f, 0x19, 0x1e, 0x1c)
                // and is the only bit that attaches the click listener, so this one bit forces a
                // complete pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a change that arrived after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only id handled. Any other id returns false so the caller can tell the
        // variable does not belong here, and a non-null value of another type fails the cast.
        if (12 == variableId) {
            setViewModel((com.melberio.chayen.ui.detail.DeckDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melberio.chayen.ui.detail.DeckDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside masks 0x19, 0x1e and 0x1c, so a new view model re-reads saving, deck
            // and both buttons. The click listener is not re-attached because it reads mViewModel
            // at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 saving, 1 isOwnedDeck, 2
        // deck. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOwnedDeck((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDeck((androidx.lifecycle.MediatorLiveData<com.melberio.chayen.model.api.Deck>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaving, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty. Returning true tells
        // the base class a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 is covered only by masks 0x1f and 0x19, so a saving change touches just
                    // layoutPlayButton and mboundView5.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsOwnedDeck(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOwnedDeck, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 falls only in masks 0x1f and 0x1e, so an ownership change re-reads the
                    // deck and recomputes the two button states but leaves the texts and image
                    // alone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeck(androidx.lifecycle.MediatorLiveData<com.melberio.chayen.model.api.Deck> ViewModelDeck, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 lies in 0x1c as well as 0x1e, so a new deck redraws the texts, image and
                    // progress bar along with the buttons.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so the whole pass works from one instance.
        com.melberio.chayen.ui.detail.DeckDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSaving = null;
        boolean viewModelSavingValue = false;
        boolean notViewModelSavingValue = false;
        androidx.lifecycle.MediatorLiveData<com.melberio.chayen.model.api.Deck> viewModelDeck = null;
        com.melberio.chayen.model.api.Deck viewModelDeckValue = null;
        java.lang.String viewModelDeckCoverImage = null;
        java.lang.String viewModelDeckDescription = null;
        java.lang.String viewModelDeckName = null;
        boolean viewModelDeckIsNull = false;
        int viewModelDeckCoin = 0;
        boolean viewModelDeckIsFree = false;
        boolean viewModelDeckIsPaid = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOwnedDeck = null;
        boolean viewModelIsOwnedDeckValue = false;
        boolean notViewModelIsOwnedDeckValue = false;
        boolean hideButtonPlay = false;
        boolean hideUnlockButton = false;
        java.lang.String coinText = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                // With no view model, null is passed and any earlier observation of slot 0 is
                // dropped. Otherwise saving is observed and its next change arrives in
                // onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelSaving);
                // read viewModel.saving.getValue()
                viewModelSavingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaving != null ? viewModelSaving.getValue() : null);
                // safeUnbox turns a missing or null value into false. With no view model,
                // layoutPlayButton receives true and mboundView5 receives false.
                notViewModelSavingValue = !viewModelSavingValue;
            }
            // Mask 0x1e includes the owned bit 0x2 because the button states combine the deck's
            // price with ownership. The deck is therefore re-read even when only ownership
            // changed.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    // read viewModel.deck
                    viewModelDeck = viewModel.getDeck();
                }
                updateLiveDataRegistration(2, viewModelDeck);
                if (viewModelDeck != null) {
                    // read viewModel.deck.getValue()
                    viewModelDeckValue = viewModelDeck.getValue();
                }
                // Texts, image and progress state are derived only for deck, view-model or full
                // changes (0x1c), never for an ownership-only change.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelDeckValue != null) {
                        viewModelDeckCoverImage = viewModelDeckValue.getCoverImage();
                        viewModelDeckDescription = viewModelDeckValue.getDescription();
                        viewModelDeckName = viewModelDeckValue.getName();
                    }
                    // A null deck value means nothing is loaded yet, and progressBar then receives
                    // true.
                    viewModelDeckIsNull = viewModelDeckValue == null;
                }
                if (viewModelDeckValue != null) {
                    // read viewModel.deck.coin
                    viewModelDeckCoin = viewModelDeckValue.getCoin();
                }
                // A coin of 0 or less counts as free and anything above 0 as paid, so exactly one
                // of the two is true. With no deck the coin stays 0 and the deck counts as free.
                viewModelDeckIsFree = viewModelDeckCoin <= 0;
                viewModelDeckIsPaid = viewModelDeckCoin > 0;
                // flags decide which of the coin dependent values get read below
                if((dirtyFlags & 0x1eL) != 0) {
                    // 0x40 and 0x20 record free or not free, 0x100 and 0x80 choose the free label
                    // or the numeric coin text, and 0x400 and 0x200 record paid or not. These bits
                    // live only in the local copy and steer the reads below.
                    dirtyFlags |= viewModelDeckIsFree ? 0x40L : 0x20L;
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDeckIsFree) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelDeckIsPaid) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // Ownership is read and observed only when the deck is not free (0x20) or is paid (0x400),
        // which is the same case. For a free deck the owned value stays false, and it could not
        // change either button anyway.
        if ((dirtyFlags & 0x420L) != 0) {
            if (viewModel != null) {
                // read viewModel.isOwnedDeck
                viewModelIsOwnedDeck = viewModel.isOwnedDeck();
            }
            updateLiveDataRegistration(1, viewModelIsOwnedDeck);
            // read viewModel.isOwnedDeck.getValue()
            viewModelIsOwnedDeckValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOwnedDeck != null ? viewModelIsOwnedDeck.getValue() : null);
            if ((dirtyFlags & 0x400L) != 0) {
                notViewModelIsOwnedDeckValue = !viewModelIsOwnedDeckValue;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: coin 5 gives "5". For a free deck the free label is used instead, below.
            coinText = "" + viewModelDeckCoin;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Example: coin 5 and not owned gives hideButtonPlay true and hideUnlockButton false,
            // so only the unlock button shows. Owned gives the reverse. A free deck always gives
            // hideButtonPlay false and hideUnlockButton true.
            hideButtonPlay = !(viewModelDeckIsFree ? true : viewModelIsOwnedDeckValue);
            hideUnlockButton = !(viewModelDeckIsPaid ? notViewModelIsOwnedDeckValue : false);
        }
        // Outside a 0x1c pass coinText becomes null, but textCoin is written only under 0x1c, so
        // that null never reaches the view.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModelDeckIsFree) {
                coinText = this.textCoin.getResources().getString(R.string.free);
            }
        }
        else {
            coinText = null;
        }
        // batch finished

        if ((dirtyFlags & 0x1eL) != 0) {
            com.melberio.chayen.ui.binding.BindingAdapters.invisible(this.buttonPlay, hideButtonPlay);
            com.melberio.chayen.ui.binding.BindingAdapters.invisible(this.mboundView8, hideUnlockButton);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The cover image string is null while no deck is loaded.
            com.melberio.chayen.ui.binding.BindingAdapters.bindImage(this.image, viewModelDeckCoverImage, null);
            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.progressBar, viewModelDeckIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCoin, coinText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, viewModelDeckDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, viewModelDeckName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.layoutPlayButton, notViewModelSavingValue);
            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.mboundView5, viewModelSavingValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full refresh (0x10) attaches the listener, so setViewModel does not need to
            // attach it again.
            this.mboundView8.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melberio.chayen.ui.detail.DeckDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local. A click before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.unlock();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
