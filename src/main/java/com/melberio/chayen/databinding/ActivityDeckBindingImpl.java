/*
 * Keeps the deck's search field and DeckViewModel.searchKeyword in step in both directions. A
 * model swap or a keyword emission sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, re-registers the keyword observer and copies the keyword into
 * the field. Only on a full invalidation does it also install the text watcher, whose listener
 * writes typed text back into the keyword. Every access to the flags is guarded by the binding's
 * own lock.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.melberio.chayen.R;
import com.melberio.chayen.ui.deck.DeckViewModel;

public class ActivityDeckBindingImpl extends ActivityDeckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 the
        // edit text, which is found without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.buttonSearch, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.container, 8);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits the field; a null view model or keyword holder drops the edit
        // without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKeyword.getValue()
            //         is viewModel.searchKeyword.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            DeckViewModel viewModel = mViewModel;
            // viewModel.searchKeyword
            MutableLiveData<java.lang.String> viewModelSearchKeyword = null;


            if (viewModel != null) {


                viewModelSearchKeyword = viewModel.getSearchKeyword();
                if (viewModelSearchKeyword != null) {
                    viewModelSearchKeyword.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    public ActivityDeckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed slots, slot 0 being searchKeyword; the nine view slots
        // run from 0 to 8.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            );
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone falls inside every mask in executeBindings,
                // so the other bits would add nothing.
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
        // Only the view model's variable id is accepted; any other id returns false, telling the
        // caller this layout has no such variable.
        if (12 == variableId) {
            setViewModel((DeckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 but not 0x4 means a model swap refreshes the text without installing the
            // watcher again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchKeyword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchKeyword(MutableLiveData<String> ViewModelSearchKeyword, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a change arriving during this pass set
        // fresh bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        DeckViewModel viewModel = mViewModel;
        // viewModel.searchKeyword.getValue()
        java.lang.String viewModelSearchKeywordGetValue = null;
        // viewModel.searchKeyword
        MutableLiveData<java.lang.String> viewModelSearchKeyword = null;

        // Example: after setViewModel on a clean binding the flags are 0x2; 0x2 & 0x7 is nonzero,
        // so the keyword is read and shown, while 0x2 & 0x4 is zero, so the watcher is left as it
        // was.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchKeyword
                    viewModelSearchKeyword = viewModel.getSearchKeyword();
                }
                // Runs even when the holder is null, which drops the observer left over from a
                // previous view model.
                updateLiveDataRegistration(0, viewModelSearchKeyword);


                if (viewModelSearchKeyword != null) {
                    // read viewModel.searchKeyword.getValue()
                    viewModelSearchKeywordGetValue = viewModelSearchKeyword.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelSearchKeywordGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only when the 0x4 bit is set, that is after construction or an
            // invalidateAll call.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }
    }
}
