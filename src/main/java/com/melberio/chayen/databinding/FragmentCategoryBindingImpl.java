/*
 * Builds the fragment_category binding: it finds the RecyclerView by id and accepts the categories
 * variable. setCategories and setVariable record the list, set dirty bit 0x1 and request a rebind.
 * executeBindings snapshots and clears the flags without writing anything to a view, so whatever
 * shows the categories in the list has to happen outside this class.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberio.chayen.R;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is found by id in slot 1, and slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.list, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // State
    private long mDirtyFlags = -1L;

    public FragmentCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the full-invalidation bit, and replaces any categories bit that was
                // pending.
                mDirtyFlags = 0x2L;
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
        // 2 is the variable id for categories. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setCategories((java.util.List<com.melberio.chayen.model.api.Category>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategories(@Nullable java.util.List<com.melberio.chayen.model.api.Category> Categories) {
        this.mCategories = Categories;
        synchronized(this) {
            // Marks the categories bit under the lock, so it cannot race with the flag reset in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2 changed before the views are rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no LiveData or observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and resets them to zero under the lock; afterwards
            // hasPendingBindings returns false until the next setter call.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
