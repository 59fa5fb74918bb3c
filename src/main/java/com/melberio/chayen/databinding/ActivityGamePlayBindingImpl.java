/*
 * Shows GamePlayViewModel.time in the textTime view and forwards each pass to the binding of the
 * controller stub once that stub has inflated. A time emission or a model swap sets bits in
 * mDirtyFlags under the binding's lock and requests a rebind. executeBindings takes and clears the
 * bits, re-registers the observer on time and rewrites the text.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.MutableLiveData;

import com.melberio.chayen.R;
import com.melberio.chayen.ui.gameplay.GamePlayViewModel;

public class ActivityGamePlayBindingImpl extends ActivityGamePlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.controller, 3);
    }
    // State
    private long mDirtyFlags = -1L;

    public ActivityGamePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 the root, 1 textTime, 2 container, 3 the controller stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGamePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Registers this binding as the one containing the stub, which the proxy uses when the
        // stub inflates and its views are bound.
        this.controller.setContainingBinding(this);
        this.root.setTag(null);
        this.textTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is a time emission, 0x2 a new model and 0x4 a full invalidation; 0x4
                // lies inside the 0x7 mask, so the first pass still sets the text.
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
        // Any id other than the view model's returns false, meaning the layout has no such
        // variable.
        if (12 == variableId) {
            setViewModel((GamePlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GamePlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(MutableLiveData<String> ViewModelTime, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids are reported as unhandled.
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
        // Copying and zeroing under the lock lets a change during this pass set new bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        GamePlayViewModel viewModel = mViewModel;
        // viewModel.time.getValue()
        java.lang.String viewModelTimeGetValue = null;
        // viewModel.time
        MutableLiveData<java.lang.String> viewModelTime = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
                // Passing null when there is no model or holder removes the observer from any
                // earlier time LiveData.
                updateLiveDataRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeGetValue = viewModelTime.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a time emission sets 0x1, 0x1 & 0x7 is nonzero, so the new value is
            // written; a missing model or holder writes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, viewModelTimeGetValue);
        }
        // Runs regardless of the flags because the controller's own bindings may be pending;
        // before the stub inflates there is no binding and nothing runs.
        if (this.controller.getBinding() != null) {
            executeBindingsOn(controller.getBinding());
        }
    }
}
