/*
 * Binds a store screen's views to a StoreViewModel. It reads nine LiveData values from the model:
 * a sign-in flag, a loading flag, a coin count, a restore-button flag and five products. It pushes
 * them into views and six included product rows, and sends eight click sources back to view-model
 * calls. Views are found once by mapBindings into a 19-slot array. Each LiveData change or new
 * view model sets a bit in mDirtyFlags; executeBindings later snapshots and clears those bits,
 * re-reads only the affected values, re-registers their observers and updates only the matching
 * views. Clicks arrive in _internalCallbackOnClick with a source id from 1 to 8 that selects the
 * view-model action.
 */
package com.melberio.chayen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberio.chayen.BR;

public class ActivityStoreBindingImpl extends ActivityStoreBinding implements com.melberio.chayen.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts: the container in slot 2 holds six item_product layouts whose
     * child bindings land in slots 7 through 12 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the total slot count and must match the count passed to mapBindings in the public
        // constructor; every slot index used in this class has to stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The three arrays are parallel, so the i-th layout name, target slot and layout resource
        // describe one include. Reordering one array without the others would put a product row's
        // binding into the wrong slot and the wrong field.
        sIncludes.setIncludes(2, 
            new String[] {"item_product", "item_product", "item_product", "item_product", "item_product", "item_product"},
            new int[] {7, 8, 9, 10, 11, 12},
            new int[] {com.melberio.chayen.R.layout.item_product, com.melberio.chayen.R.layout.item_product, com.melberio.chayen.R.layout.item_product, com.melberio.chayen.R.layout.item_product, com.melberio.chayen.R.layout.item_product, com.melberio.chayen.R.layout.item_product});
        // Views located by id rather than by binding tag go to slots 13 to 18; these slots are
        // handed to the superclass, but this class binds no data or listeners to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melberio.chayen.R.id.buttonClose, 13);
        sViewsWithIds.put(com.melberio.chayen.R.id.textCoinEndGame, 14);
        sViewsWithIds.put(com.melberio.chayen.R.id.sigInButton, 15);
        sViewsWithIds.put(com.melberio.chayen.R.id.progressSaving, 16);
        sViewsWithIds.put(com.melberio.chayen.R.id.progressPendingTransaction, 17);
        sViewsWithIds.put(com.melberio.chayen.R.id.btnDismissPendingTransaction, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Child bindings for the six included rows, taken from slots 7 to 12. mboundView2 is the row
     * wired to showRewardVideo. mboundView21 to mboundView25 show, in order, the products from
     * getItem200Coins, getItem500Coins, getItem1200Coins, getItem3000Coins and getItemAdsRemoval.
     */
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView2;
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView21;
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView22;
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView23;
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView24;
    @NonNull
    private final com.melberio.chayen.databinding.ItemProductBinding mboundView25;
    /**
     * Button in slot 4 that calls restore(). Its visibility comes from the combined restore-flag
     * and isUnAuth value computed in executeBindings.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on. The numbers in
     * the field names do not match those ids: mCallback5 is id 1 and mCallback12 is id 8. Follow
     * the constructor to map one to the other.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the root's hierarchy once, collecting tagged views, included bindings and id-mapped
     * views into one 19-slot array, then hands that array to the private constructor.
     */
    public ActivityStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the layout declares for it. A slot index pointing at a view of
     * another type would throw ClassCastException here, during inflation.
     */
    private ActivityStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable fields this binding tracks, one for each localFieldId from
        // 0 to 8 handled in onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the tags that mapBindings used to locate these views frees the views' tag for
        // other use. The included rows are not cleared here; they are registered with
        // setContainedBinding instead.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[7];
        // Registers each row as a child of this binding, so each one is tied to this binding as
        // its parent.
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[10];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[11];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.melberio.chayen.databinding.ItemProductBinding) bindings[12];
        setContainedBinding(this.mboundView25);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.textCoin.setTag(null);
        this.textGetCoin.setTag(null);
        this.unAuthLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new com.melberio.chayen.generated.callback.OnClickListener(this, 7);
        // Source ids 1 to 8 match the case labels in _internalCallbackOnClick. The listener
        // created just above, mCallback11, is id 7 and is set on the ads-removal row.
        mCallback6 = new com.melberio.chayen.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.melberio.chayen.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.melberio.chayen.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.melberio.chayen.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.melberio.chayen.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.melberio.chayen.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.melberio.chayen.generated.callback.OnClickListener(this, 3);
        // Runs last, after every view field, child binding and listener is assigned, because the
        // first binding pass reads all of them. Calling it earlier would meet null fields.
        invalidateAll();
    }

    /**
     * Forces a full rebind: the flags are set to the single bit 0x400, and every mask tested in
     * executeBindings includes that bit. So one pass applies the fixed texts, icons and listeners
     * and also re-reads every LiveData value.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onFieldChange and setViewModel may set while
        // executeBindings is reading and clearing it.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The rows keep their own dirty state, so they are invalidated one by one before the
        // rebind request; otherwise their views would not be refreshed from scratch.
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or any of the six rows does. Only
     * the read of this binding's own flags is locked; the child checks run after the lock is
     * released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 12, the same id setViewModel announces through
     * notifyPropertyChanged. Any other id leaves the binding unchanged and returns false, so the
     * caller can tell the variable was ignored. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.melberio.chayen.ui.store.StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x200. Every per-value mask (0x601, 0x602 and so on up to
     * 0x700) includes that bit, so the next pass re-reads all nine LiveData values from the new
     * model and moves each observer onto them. A null model makes every read yield null, false or
     * the default text.
     */
    @Override
    public void setViewModel(@Nullable com.melberio.chayen.ui.store.StoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        // requestRebind schedules the pass rather than running it inline, so several changes made
        // together are applied in one executeBindings call.
        super.requestRebind();
    }

    /**
     * The owner is passed on to each of the six rows, since each child binding observes its own
     * data on its own. The LiveData bound in this class is only observed while an owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, so
     * case N must stay paired with the LiveData registered under slot N, or the cast will fail.
     * Any unknown id returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUnAuth((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItemAdsRemoval((androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product>) object, fieldId);
            case 2 :
                return onChangeViewModelItem1200Coins((androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product>) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowRestoreButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItem500Coins((androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelItem3000Coins((androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product>) object, fieldId);
            case 7 :
                return onChangeViewModelCoins((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelItem200Coins((androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its own bit only when fieldId is BR._all, which is how a LiveData change
     * is reported. The bits run from 0x1 for slot 0 to 0x100 for slot 8. Returning true makes the
     * base class schedule a rebind.
     */
    private boolean onChangeViewModelIsUnAuth(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUnAuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches the 0x602 blocks only, which refresh the ads-removal row's price and
     * visibility.
     */
    private boolean onChangeViewModelItemAdsRemoval(androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> ViewModelItemAdsRemoval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches the 0x604 blocks only, which refresh the row at mboundView23.
     */
    private boolean onChangeViewModelItem1200Coins(androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> ViewModelItem1200Coins, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is part of mask 0x609, so a change to the restore flag recomputes the restore
     * button's visibility and nothing else.
     */
    private boolean onChangeViewModelShouldShowRestoreButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldShowRestoreButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches the 0x610 blocks only, which refresh the row at mboundView22.
     */
    private boolean onChangeViewModelItem500Coins(androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> ViewModelItem500Coins, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches the 0x620 blocks only, which refresh the progress bar.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches the 0x640 blocks only, which refresh the row at mboundView24.
     */
    private boolean onChangeViewModelItem3000Coins(androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> ViewModelItem3000Coins, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reaches the 0x680 blocks only, so a coin change updates textCoin and no other view.
     */
    private boolean onChangeViewModelCoins(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCoins, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches the 0x700 blocks only, which refresh the row at mboundView21.
     */
    private boolean onChangeViewModelItem200Coins(androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> ViewModelItem200Coins, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. First it reads, and observes again, each LiveData whose bit is dirty.
     * Then it derives the restore-button value. Last it writes to the views only where a matching
     * bit is set, and then runs each row's own pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means a change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works against a single model even if
        // setViewModel runs meanwhile.
        com.melberio.chayen.ui.store.StoreViewModel viewModel = mViewModel;
        java.lang.String viewModelCoinsGetValueJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsUnAuth = null;
        androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItemAdsRemoval = null;
        java.lang.Boolean viewModelIsUnAuthGetValue = null;
        java.lang.Integer viewModelCoinsGetValue = null;
        vc.siriventures.global.model.Product viewModelItemAdsRemovalGetValue = null;
        java.lang.String viewModelItemAdsRemovalGetValueGetDisplayPrice = null;
        java.lang.String viewModelItem1200CoinsGetValueGetDisplayPrice = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoins = null;
        androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem1200Coins = null;
        vc.siriventures.global.model.Product viewModelItem1200CoinsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShouldShowRestoreButton = null;
        androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem500Coins = null;
        vc.siriventures.global.model.Product viewModelItem500CoinsGetValue = null;
        boolean viewModelItem500CoinsGetValueIsNotNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.String viewModelItem500CoinsGetValueGetDisplayPrice = null;
        androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem3000Coins = null;
        vc.siriventures.global.model.Product viewModelItem3000CoinsGetValue = null;
        java.lang.String viewModelItem3000CoinsGetValueGetDisplayPrice = null;
        boolean viewModelIsUnAuthGetValuePrim = false;
        boolean viewModelIsUnAuthGetValuePrim1 = false;
        boolean notViewModelIsUnAuthGetValuePrim1 = false;
        java.lang.Boolean viewModelShouldShowRestoreButtonGetValue = null;
        boolean viewModelShouldShowRestoreButtonGetValuePrim = false;
        boolean viewModelShouldShowRestoreButtonNotViewModelIsUnAuth = false;
        boolean viewModelItemAdsRemovalGetValueIsNotNull = false;
        boolean viewModelItem200CoinsGetValueIsNotNull = false;
        vc.siriventures.global.model.Product viewModelItem200CoinsGetValue = null;
        boolean viewModelIsLoadingGetValuePrim = false;
        java.lang.String viewModelItem200CoinsGetValueGetDisplayPrice = null;
        boolean viewModelItem1200CoinsGetValueIsNotNull = false;
        androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem200Coins = null;
        boolean viewModelItem3000CoinsGetValueIsNotNull = false;
        java.lang.Boolean viewModelIsLoadingGetValue = null;

        // 0x7ff covers bits 0x1 through 0x400: the nine LiveData bits, the model bit 0x200 and the
        // full-rebind bit 0x400. When none is set, no LiveData is read or re-registered.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is one LiveData bit plus 0x200 and 0x400. For example, 0x601 is 0x400 |
            // 0x200 | 0x1, so isUnAuth is re-read when it changes, when the model is replaced, or
            // after invalidateAll. safeUnbox below turns a null Boolean into false.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read ViewModel != null ? ViewModel.isUnAuth() : null
                    viewModelIsUnAuth = (viewModel != null) ? viewModel.isUnAuth() : null;
                    // Points slot 0's observer at this LiveData and drops the one on any previous
                    // instance; a null argument simply removes the observer.
                    updateLiveDataRegistration(0, viewModelIsUnAuth);


                    // read ViewModel.isUnAuth().getValue()
                    viewModelIsUnAuthGetValue = (viewModelIsUnAuth != null) ? viewModelIsUnAuth.getValue() : null;
                    // read safeUnbox(ViewModel.isUnAuth().getValue())
                    viewModelIsUnAuthGetValuePrim = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnAuthGetValue);
            }
            // A product row needs two values: whether the product exists, which becomes the row's
            // visible flag, and its display price. Both fall back to false and null when the
            // model, the LiveData or its value is null.
            if ((dirtyFlags & 0x602L) != 0) {

                    // read ViewModel != null ? ViewModel.getItemAdsRemoval() : null
                    viewModelItemAdsRemoval = (viewModel != null) ? viewModel.getItemAdsRemoval() : null;
                    updateLiveDataRegistration(1, viewModelItemAdsRemoval);


                    // read ViewModel.getItemAdsRemoval().getValue()
                    viewModelItemAdsRemovalGetValue = (viewModelItemAdsRemoval != null) ? viewModelItemAdsRemoval.getValue() : null;

                    // read (ViewModel.getItemAdsRemoval().getValue()) != (null)
                    viewModelItemAdsRemovalGetValueIsNotNull = (viewModelItemAdsRemovalGetValue) != (null);
                    // read ViewModel.getItemAdsRemoval().getValue().getDisplayPrice()
                    viewModelItemAdsRemovalGetValueGetDisplayPrice = (viewModelItemAdsRemovalGetValue) != null ? viewModelItemAdsRemovalGetValue.getDisplayPrice() : null;
            }
            // Same pattern for the product in slot 2, using bit 0x4.
            if ((dirtyFlags & 0x604L) != 0) {

                    // read ViewModel != null ? ViewModel.getItem1200Coins() : null
                    viewModelItem1200Coins = (viewModel != null) ? viewModel.getItem1200Coins() : null;
                    updateLiveDataRegistration(2, viewModelItem1200Coins);


                    // read ViewModel.getItem1200Coins().getValue()
                    viewModelItem1200CoinsGetValue = (viewModelItem1200Coins != null) ? viewModelItem1200Coins.getValue() : null;

                    // read (ViewModel.getItem1200Coins().getValue()) != (null)
                    viewModelItem1200CoinsGetValueIsNotNull = (viewModelItem1200CoinsGetValue) != (null);
                    // read ViewModel.getItem1200Coins().getValue().getDisplayPrice()
                    viewModelItem1200CoinsGetValueGetDisplayPrice = (viewModelItem1200CoinsGetValue) != null ? viewModelItem1200CoinsGetValue.getDisplayPrice() : null;
            }
            // 0x609 includes 0x1 as well as 0x8, because the restore button depends on both the
            // restore flag and isUnAuth. A change to isUnAuth alone therefore re-runs this block
            // too.
            if ((dirtyFlags & 0x609L) != 0) {

                    // read ViewModel != null ? ViewModel.getShouldShowRestoreButton() : null
                    viewModelShouldShowRestoreButton = (viewModel != null) ? viewModel.getShouldShowRestoreButton() : null;
                    updateLiveDataRegistration(3, viewModelShouldShowRestoreButton);


                    // read ViewModel.getShouldShowRestoreButton().getValue()
                    viewModelShouldShowRestoreButtonGetValue = (viewModelShouldShowRestoreButton != null) ? viewModelShouldShowRestoreButton.getValue() : null;
                    // read safeUnbox(ViewModel.getShouldShowRestoreButton().getValue())
                    viewModelShouldShowRestoreButtonGetValuePrim = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowRestoreButtonGetValue);
                // The restore flag picks a branch bit in the local copy: 0x1000 when true and
                // 0x800 when false. 0x1000 later triggers the isUnAuth read used for the button.
                if((dirtyFlags & 0x609L) != 0) {
                    if(viewModelShouldShowRestoreButtonGetValuePrim) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Same pattern for the product in slot 4, using bit 0x10.
            if ((dirtyFlags & 0x610L) != 0) {

                    // read ViewModel != null ? ViewModel.getItem500Coins() : null
                    viewModelItem500Coins = (viewModel != null) ? viewModel.getItem500Coins() : null;
                    updateLiveDataRegistration(4, viewModelItem500Coins);


                    // read ViewModel.getItem500Coins().getValue()
                    viewModelItem500CoinsGetValue = (viewModelItem500Coins != null) ? viewModelItem500Coins.getValue() : null;
                    // read ViewModel.getItem500Coins().getValue().getDisplayPrice()
                    viewModelItem500CoinsGetValueGetDisplayPrice = (viewModelItem500CoinsGetValue) != null ? viewModelItem500CoinsGetValue.getDisplayPrice() : null;

                    // read (ViewModel.getItem500Coins().getValue()) != (null)
                    viewModelItem500CoinsGetValueIsNotNull = (viewModelItem500CoinsGetValue) != (null);
            }
            // The loading flag is unboxed with safeUnbox, so a null value reaches the progress bar
            // as false.
            if ((dirtyFlags & 0x620L) != 0) {

                    // read ViewModel != null ? ViewModel.isLoading() : null
                    viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : null;
                    updateLiveDataRegistration(5, viewModelIsLoading);


                    // read ViewModel.isLoading().getValue()
                    viewModelIsLoadingGetValue = (viewModelIsLoading != null) ? viewModelIsLoading.getValue() : null;
                    // read safeUnbox(ViewModel.isLoading().getValue())
                    viewModelIsLoadingGetValuePrim = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            }
            // Same pattern for the product in slot 6, using bit 0x40.
            if ((dirtyFlags & 0x640L) != 0) {

                    // read ViewModel != null ? ViewModel.getItem3000Coins() : null
                    viewModelItem3000Coins = (viewModel != null) ? viewModel.getItem3000Coins() : null;
                    updateLiveDataRegistration(6, viewModelItem3000Coins);


                    // read ViewModel.getItem3000Coins().getValue()
                    viewModelItem3000CoinsGetValue = (viewModelItem3000Coins != null) ? viewModelItem3000Coins.getValue() : null;
                    // read ViewModel.getItem3000Coins().getValue().getDisplayPrice()
                    viewModelItem3000CoinsGetValueGetDisplayPrice = (viewModelItem3000CoinsGetValue) != null ? viewModelItem3000CoinsGetValue.getDisplayPrice() : null;

                    // read (ViewModel.getItem3000Coins().getValue()) != (null)
                    viewModelItem3000CoinsGetValueIsNotNull = (viewModelItem3000CoinsGetValue) != (null);
            }
            // The coin count is turned into text by string concatenation; for example, a value of
            // 1500 becomes the text "1500".
            if ((dirtyFlags & 0x680L) != 0) {

                    // read ViewModel != null ? ViewModel.getCoins() : null
                    viewModelCoins = (viewModel != null) ? viewModel.getCoins() : null;
                    updateLiveDataRegistration(7, viewModelCoins);


                    // read ViewModel.getCoins().getValue()
                    viewModelCoinsGetValue = (viewModelCoins != null) ? viewModelCoins.getValue() : null;

                    // read ("") + (ViewModel.getCoins().getValue())
                    viewModelCoinsGetValueJavaLangString = "" + viewModelCoinsGetValue;
            }
            // Same pattern for the product in slot 8, using bit 0x100.
            if ((dirtyFlags & 0x700L) != 0) {

                    // read ViewModel != null ? ViewModel.getItem200Coins() : null
                    viewModelItem200Coins = (viewModel != null) ? viewModel.getItem200Coins() : null;
                    updateLiveDataRegistration(8, viewModelItem200Coins);


                    // read ViewModel.getItem200Coins().getValue()
                    viewModelItem200CoinsGetValue = (viewModelItem200Coins != null) ? viewModelItem200Coins.getValue() : null;
                    // read ViewModel.getItem200Coins().getValue().getDisplayPrice()
                    viewModelItem200CoinsGetValueGetDisplayPrice = (viewModelItem200CoinsGetValue) != null ? viewModelItem200CoinsGetValue.getDisplayPrice() : null;

                    // read (ViewModel.getItem200Coins().getValue()) != (null)
                    viewModelItem200CoinsGetValueIsNotNull = (viewModelItem200CoinsGetValue) != (null);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1000L) != 0) {

                // read ViewModel != null ? ViewModel.isUnAuth() : null
                viewModelIsUnAuth = (viewModel != null) ? viewModel.isUnAuth() : null;
                // Re-reads isUnAuth for the button branch. Registering slot 0 again with the
                // LiveData already held there does not add a second observer.
                updateLiveDataRegistration(0, viewModelIsUnAuth);


                // read ViewModel.isUnAuth().getValue()
                viewModelIsUnAuthGetValue = (viewModelIsUnAuth != null) ? viewModelIsUnAuth.getValue() : null;
                // read safeUnbox(ViewModel.isUnAuth().getValue())
                viewModelIsUnAuthGetValuePrim1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnAuthGetValue);
                // read !(safeUnbox(ViewModel.isUnAuth().getValue()))
                notViewModelIsUnAuthGetValuePrim1 = !viewModelIsUnAuthGetValuePrim1;
        }
        // batch finished
        if ((dirtyFlags & 0x609L) != 0) {

                // read (safeUnbox(ViewModel.getShouldShowRestoreButton().getValue())) ? (!(safeUnbox(ViewModel.isUnAuth().getValue()))) : (false)
                viewModelShouldShowRestoreButtonNotViewModelIsUnAuth = (viewModelShouldShowRestoreButtonGetValuePrim) ? (notViewModelIsUnAuthGetValuePrim1) : (false);
        }
        // 0x400 is set only by invalidateAll, so the fixed button texts, labels, icons and click
        // listeners are applied on the first pass and after each invalidateAll, not on every data
        // change.
        if ((dirtyFlags & 0x400L) != 0) {

            // The video row has a fixed label and price text and is always set visible. The five
            // purchase rows get only their static parts here; their price and visibility come from
            // product LiveData in the blocks below.
            this.mboundView2.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.watch));
            this.mboundView2.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.coin_for_video));
            this.mboundView2.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_coin));
            this.mboundView2.setOnClick(mCallback6);
            this.mboundView2.setPrice(getRoot().getResources().getString(com.melberio.chayen.R.string.watch_video));
            this.mboundView2.setVisible(true);
            this.mboundView21.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.buy));
            this.mboundView21.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.coin_iap_049));
            this.mboundView21.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_coin));
            this.mboundView21.setOnClick(mCallback7);
            this.mboundView22.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.buy));
            this.mboundView22.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.coin_iap_099));
            this.mboundView22.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_coin));
            this.mboundView22.setOnClick(mCallback8);
            this.mboundView23.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.buy));
            this.mboundView23.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.coin_iap_199));
            this.mboundView23.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_coin));
            this.mboundView23.setOnClick(mCallback9);
            this.mboundView24.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.buy));
            this.mboundView24.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.coin_iap_499));
            this.mboundView24.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_coin));
            this.mboundView24.setOnClick(mCallback10);
            this.mboundView25.setButtonText(getRoot().getResources().getString(com.melberio.chayen.R.string.buy));
            this.mboundView25.setCoin(getRoot().getResources().getString(com.melberio.chayen.R.string.iap_ads_removal));
            this.mboundView25.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.melberio.chayen.R.drawable.ic_ad));
            this.mboundView25.setOnClick(mCallback11);
            // The slot 4 button gets source id 8 (restore) and textGetCoin gets source id 1
            // (robbery).
            this.mboundView4.setOnClickListener(mCallback12);
            this.textGetCoin.setOnClickListener(mCallback5);
        }
        // A non-null product gives the row its display price and a visible flag of true. A null
        // product, LiveData or model gives a null price and false.
        if ((dirtyFlags & 0x700L) != 0) {

            this.mboundView21.setPrice(viewModelItem200CoinsGetValueGetDisplayPrice);
            this.mboundView21.setVisible(viewModelItem200CoinsGetValueIsNotNull);
        }
        // Row mboundView22 follows the product from getItem500Coins.
        if ((dirtyFlags & 0x610L) != 0) {

            this.mboundView22.setPrice(viewModelItem500CoinsGetValueGetDisplayPrice);
            this.mboundView22.setVisible(viewModelItem500CoinsGetValueIsNotNull);
        }
        // Row mboundView23 follows the product from getItem1200Coins.
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView23.setPrice(viewModelItem1200CoinsGetValueGetDisplayPrice);
            this.mboundView23.setVisible(viewModelItem1200CoinsGetValueIsNotNull);
        }
        // Row mboundView24 follows the product from getItem3000Coins.
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView24.setPrice(viewModelItem3000CoinsGetValueGetDisplayPrice);
            this.mboundView24.setVisible(viewModelItem3000CoinsGetValueIsNotNull);
        }
        // Row mboundView25 follows the product from getItemAdsRemoval.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView25.setPrice(viewModelItemAdsRemovalGetValueGetDisplayPrice);
            this.mboundView25.setVisible(viewModelItemAdsRemovalGetValueIsNotNull);
        }
        // Worked cases: restore flag true and isUnAuth false pass true; restore flag true and
        // isUnAuth true pass false; restore flag false passes false whatever isUnAuth holds.
        if ((dirtyFlags & 0x609L) != 0) {

            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.mboundView4, viewModelShouldShowRestoreButtonNotViewModelIsUnAuth);
        }
        // Runs for bit 0x20 or for a new model or full rebind, passing the unboxed loading flag.
        if ((dirtyFlags & 0x620L) != 0) {

            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.progressBar, viewModelIsLoadingGetValuePrim);
        }
        // Sets the coin text only when the coin bit, the model bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCoin, viewModelCoinsGetValueJavaLangString);
        }
        // unAuthLayout gets the unboxed isUnAuth value directly, the opposite sense to the negated
        // value used for the restore button.
        if ((dirtyFlags & 0x601L) != 0) {

            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.unAuthLayout, viewModelIsUnAuthGetValuePrim);
        }
        // The rows run their own pending bindings after the setters above, so the values just
        // given to them reach their views in this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        com.melberio.chayen.ui.store.StoreViewModel viewModel = mViewModel;
        // With no view model set, any click is ignored.
        if (viewModel != null) {



            // sourceId is the id each listener was created with: 1 is textGetCoin, 2 is the video
            // row, 3 to 7 are the five purchase rows in order, and 8 is the restore button.
            switch(sourceId) {
                case 1: {
                    // ViewModel.robbery()
                    viewModel.robbery();
                    break;
                }
                case 2: {
                    // ViewModel.showRewardVideo()
                    viewModel.showRewardVideo();
                    break;
                }
                // Each buy case passes the product's current value as-is, which can be null if the
                // LiveData holds no value. Only a null LiveData skips the call.
                case 3: {
                    // ViewModel.getItem200Coins()
                    androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem200Coins = viewModel.getItem200Coins();
                    if (viewModelItem200Coins != null) {
                        // ViewModel.buy(ViewModel.getItem200Coins().getValue())
                        viewModel.buy(viewModelItem200Coins.getValue());
                    }
                    break;
                }
                case 4: {
                    // ViewModel.getItem500Coins()
                    androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem500Coins = viewModel.getItem500Coins();
                    if (viewModelItem500Coins != null) {
                        // ViewModel.buy(ViewModel.getItem500Coins().getValue())
                        viewModel.buy(viewModelItem500Coins.getValue());
                    }
                    break;
                }
                case 5: {
                    // ViewModel.getItem1200Coins()
                    androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem1200Coins = viewModel.getItem1200Coins();
                    if (viewModelItem1200Coins != null) {
                        // ViewModel.buy(ViewModel.getItem1200Coins().getValue())
                        viewModel.buy(viewModelItem1200Coins.getValue());
                    }
                    break;
                }
                case 6: {
                    // ViewModel.getItem3000Coins()
                    androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItem3000Coins = viewModel.getItem3000Coins();
                    if (viewModelItem3000Coins != null) {
                        // ViewModel.buy(ViewModel.getItem3000Coins().getValue())
                        viewModel.buy(viewModelItem3000Coins.getValue());
                    }
                    break;
                }
                case 7: {
                    // ViewModel.getItemAdsRemoval()
                    androidx.lifecycle.MutableLiveData<vc.siriventures.global.model.Product> viewModelItemAdsRemoval = viewModel.getItemAdsRemoval();
                    if (viewModelItemAdsRemoval != null) {
                        // ViewModel.buy(ViewModel.getItemAdsRemoval().getValue())
                        viewModel.buy(viewModelItemAdsRemoval.getValue());
                    }
                    break;
                }
                // Source id 8 comes from the slot 4 button, whose visibility follows the combined
                // restore-flag and isUnAuth value.
                case 8: {
                    // ViewModel.restore()
                    viewModel.restore();
                    break;
                }
            }
        }
    }
}
