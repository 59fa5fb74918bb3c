/*
 * Binds a layout whose root is a FrameLayout. The three views listed in sViewsWithIds are found
 * once by mapBindings and handed to the parent constructor as an ImageButton, a FrameLayout and an
 * AutofitTextView. No variables or observed fields exist, so setVariable accepts no id,
 * onFieldChange reports no change, and executeBindings only clears the dirty flags. The
 * constructor's invalidateAll sets the single flag bit, so hasPendingBindings stays true until the
 * first pass runs.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberio.chayen.R;

public class FragmentWordBindingImpl extends FragmentWordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 3, and mapBindings gets 4 as the array's length.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.textWord, 2);
        sViewsWithIds.put(R.id.buttonBack, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // State
    private long mDirtyFlags = -1L;

    public FragmentWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears during the pass that
        // requestRebind schedules.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock, so an invalidateAll that comes later
        // sets the bit again rather than being lost. Nothing is bound with them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
