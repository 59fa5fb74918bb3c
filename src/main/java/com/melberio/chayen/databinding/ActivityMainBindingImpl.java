/*
 * Drives three parts of the main screen from MainViewModel: the visibility of two cards and the
 * coin text. Each LiveData, signingIn, user and pendingTransactions, has its own observer slot and
 * dirty bit. A new view model or a full invalidation sets bits that reach all three.
 * executeBindings takes and clears the bits, then recomputes only the expressions whose masks meet
 * them, so an emission from one LiveData leaves the other two views alone. Flags change under the
 * binding's lock, while values are read outside it.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melberio.chayen.R;
import com.melberio.chayen.model.api.PendingTransaction;
import com.melberio.chayen.model.game.User;
import com.melberio.chayen.ui.main.MainViewModel;

import java.util.List;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 4 to 14; slot 0 is the root, and slots 1 to 3 are the coin text and
        // the two cards, found without entries here.
        sViewsWithIds.put(R.id.layoutCoin, 4);
        sViewsWithIds.put(R.id.buttonSearch, 5);
        sViewsWithIds.put(R.id.imageButtonSettings, 6);
        sViewsWithIds.put(R.id.menuBar, 7);
        sViewsWithIds.put(R.id.buttonPopular, 8);
        sViewsWithIds.put(R.id.buttonCategory, 9);
        sViewsWithIds.put(R.id.buttonNew, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.layoutSignIn, 12);
        sViewsWithIds.put(R.id.layoutPendingTransactionAlert, 13);
        sViewsWithIds.put(R.id.btnViewPendingTransaction, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Card whose visibility follows signingIn.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
    /**
     * Card whose visibility follows whether any pending transactions exist.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView3;

    // State
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen view slots, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the count of observed slots: 0 signingIn, 1 user, 2 pendingTransactions.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.textCoin.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 signingIn, 0x2 user, 0x4 pendingTransactions, 0x8 view model, 0x10
                // full invalidation; assigning 0x10 alone suffices because every mask below
                // includes it.
                mDirtyFlags = 0x10L;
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
        // Any id other than the view model's returns false.
        if (12 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new model re-reads and re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration; an unknown slot is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSigningIn((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
            case 2 :
                return onChangeViewModelPendingTransactions((LiveData<List<PendingTransaction>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSigningIn(MutableLiveData<Boolean> ViewModelSigningIn, int fieldId) {
        // Each handler sets only its own bit, and only for fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendingTransactions(LiveData<List<PendingTransaction>> ViewModelPendingTransactions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving mid-pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.pendingTransactions
        androidx.lifecycle.LiveData<java.util.List<com.melberio.chayen.model.api.PendingTransaction>> viewModelPendingTransactions = null;
        // viewModel
        MainViewModel viewModel = mViewModel;
        // viewModel.signingIn
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSigningIn = null;
        // viewModel.signingIn.getValue()
        java.lang.Boolean viewModelSigningInGetValue = null;
        // ViewDataBinding.safeUnbox(viewModel.signingIn.getValue())
        boolean viewModelSigningInGetValueBoolean = false;
        // viewModel.pendingTransactions.getValue() != null
        boolean viewModelPendingTransactionsGetValueJavaLangObjectNull = false;
        // viewModel.user.getValue() != null
        boolean viewModelUserJavaLangObjectNull = false;
        // viewModel.user.getValue()
        com.melberio.chayen.model.game.User viewModelUserGetValue = null;
        // viewModel.user.getCoins()
        int viewModelUserGetCoins = 0;
        // viewModel.user.getCoins() as text
        java.lang.String viewModelUserGetCoinsJavaLangStringIs = null;
        // viewModel.pendingTransactions.getValue().size()
        int viewModelPendingTransactionsGetValueSize = 0;
        // viewModel.user
        androidx.lifecycle.LiveData<com.melberio.chayen.model.game.User> viewModelUser = null;
        // viewModel.pendingTransactions.getValue()
        java.util.List<com.melberio.chayen.model.api.PendingTransaction> viewModelPendingTransactionsGetValue = null;
        // viewModel.pendingTransactions.getValue().size() > 0
        boolean viewModelPendingTransactionsGetValueSizeGt0 = false;

        // 0x1c is 0x4 | 0x8 | 0x10: a pendingTransactions emission, a new model or a full
        // invalidation.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pendingTransactions
                    viewModelPendingTransactions = viewModel.getPendingTransactions();
                }
                updateLiveDataRegistration(2, viewModelPendingTransactions);


                if (viewModelPendingTransactions != null) {
                    // read viewModel.pendingTransactions.getValue()
                    viewModelPendingTransactionsGetValue = viewModelPendingTransactions.getValue();
                }


                // A null list leaves the size and the greater-than test at 0 and false; a list of
                // 2 gives true, an empty list false.
                viewModelPendingTransactionsGetValueJavaLangObjectNull = (viewModelPendingTransactionsGetValue) != (null);
                if (viewModelPendingTransactionsGetValueJavaLangObjectNull) {




                    // read viewModel.pendingTransactions.getValue().size()
                    viewModelPendingTransactionsGetValueSize = viewModelPendingTransactionsGetValue.size();


                    // read viewModel.pendingTransactions.getValue().size() > 0
                    viewModelPendingTransactionsGetValueSizeGt0 = (viewModelPendingTransactionsGetValueSize) > (0);
                }
        }
        // 0x19 is 0x1 | 0x8 | 0x10, so only a signingIn, model or full change reaches this block.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.signingIn
                    viewModelSigningIn = viewModel.getSigningIn();
                }
                updateLiveDataRegistration(0, viewModelSigningIn);


                // safeUnbox below turns a null holder or a null value into false.
                if (viewModelSigningIn != null) {
                    // read viewModel.signingIn.getValue()
                    viewModelSigningInGetValue = viewModelSigningIn.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.signingIn.getValue())
                viewModelSigningInGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSigningInGetValue);
        }
        // 0x1a is 0x2 | 0x8 | 0x10; after only a user emission the flags are 0x2, both 0x1c & 0x2
        // and 0x19 & 0x2 are zero, and this is the one block that runs.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Registering null drops the observer of any user LiveData from a previous model.
                updateLiveDataRegistration(1, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserGetValue = viewModelUser.getValue();
                }


                // Coins are read only for a non-null user; for one holding 150 the text built
                // below is 150.
                viewModelUserJavaLangObjectNull = (viewModelUserGetValue) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    // read viewModel.user.getCoins()
                    viewModelUserGetCoins = viewModelUserGetValue.getCoins();
                }


                // coins as text, "0" when there is no user
                viewModelUserGetCoinsJavaLangStringIs = "" + viewModelUserGetCoins;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Each view is written only under the same mask that computed its value above, so a
            // default from a skipped block is not written.
            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.mboundView2, viewModelSigningInGetValueBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.mboundView3, viewModelPendingTransactionsGetValueSizeGt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Keeps its text until a user emission, a model change or an invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCoin, viewModelUserGetCoinsJavaLangStringIs);
        }
    }
}
