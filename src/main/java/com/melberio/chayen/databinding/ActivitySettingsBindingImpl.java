/*
 * Binds the settings screen: three radio buttons pick a play time of 60, 90 or 120, a switch shows
 * whether the controller is enabled, and a progress bar follows the view model's loading flag.
 * Setters and LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the lock and updates only the views
 * whose masks match. Clicks on the radio buttons go through OnClickListener callbacks numbered 1
 * to 3 into _internalCallbackOnClick, which forwards the chosen time to the view model.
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
import com.melberio.chayen.model.game.Settings;
import com.melberio.chayen.ui.setting.SettingsViewModel;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.melberio.chayen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to fixed slots 6 to 8 of the
        // bindings array. Slots 1 to 5 are left for views that mapBindings finds through their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageButtonBack, 6);
        sViewsWithIds.put(R.id.buttonCountry, 7);
        sViewsWithIds.put(R.id.buttonHowTo, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // State
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root FrameLayout, 1 to 5 are the tagged views with
        // expressions, and 6 to 8 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched LiveData fields, matching local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that were used to locate the bound views, so those tags no longer hold
        // binding markers after setup.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.radioTime120.setTag(null);
        this.radioTime60.setTag(null);
        this.radioTime90.setTag(null);
        this.switchController.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melberio.chayen.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.melberio.chayen.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melberio.chayen.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x8 so that the first binding pass assigns the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x8 already matches every mask tested
                // in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 12 is the only variable id this binding accepts, used for the view model. Any other id
        // leaves the binding unchanged and returns false.
        if (12 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both masks, 0xd and 0xe, so a new model re-reads the settings and
            // the loading flag and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the settings LiveData and field 1 is the loading LiveData,
                // matching the slots passed to updateLiveDataRegistration.
                return onChangeViewModelSettings((LiveData<Settings>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSettings(LiveData<Settings> ViewModelSettings, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the settings bit; any other
        // field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them inside the lock, so an update that
            // arrives during this pass sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        LiveData<Settings> viewModelSettings = null;
        Settings viewModelSettingsGetValue = null;
        int viewModelSettingsTime = 0;
        boolean viewModelSettingsIsEnableController = false;
        MutableLiveData<Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValueBoolean = false;

        // 0xd is 0x1, 0x4 and 0x8 combined: a settings change, a new model or a full invalidation.
        // A change only to the loading flag (0x2) skips this block and leaves the radio buttons
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.settings
                    viewModelSettings = viewModel.getSettings();
                }
                // Registers the observer for local field 0, switching it to the current LiveData.
                // When the model is null, this passes null and the radio buttons show the default
                // state.
                updateLiveDataRegistration(0, viewModelSettings);
                if (viewModelSettings != null) {
                    // read viewModel.settings.getValue()
                    viewModelSettingsGetValue = viewModelSettings.getValue();
                }
                // With a null Settings value, the time stays 0 and the controller flag stays
                // false, so no radio button is checked and the switch is off.
                if (viewModelSettingsGetValue != null) {
                    // read viewModel.settings.getValue().time
                    viewModelSettingsTime = viewModelSettingsGetValue.getTime();
                    // read viewModel.settings.getValue().isEnableController
                    viewModelSettingsIsEnableController = viewModelSettingsGetValue.isEnableController();
                }
        }
        // 0xe is 0x2, 0x4 and 0x8 combined: a loading change, a new model or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);
                // safeUnbox turns a missing or null Boolean into false, so with no model or no
                // value the progress bar is treated as not loading.
                viewModelIsLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.radioTime60.setOnClickListener(mCallback1);
            this.radioTime90.setOnClickListener(mCallback2);
            this.radioTime120.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Exactly one radio button is checked only when the time is 60, 90 or 120. For
            // example, a time of 90 checks only radioTime90, while any other value unchecks all
            // three.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTime60, (viewModelSettingsTime) == (60));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTime90, (viewModelSettingsTime) == (90));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTime120, (viewModelSettingsTime) == (120));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchController, viewModelSettingsIsEnableController);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.melberio.chayen.ui.binding.BindingAdapters.visible(this.progressBar, viewModelIsLoadingGetValueBoolean);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        SettingsViewModel viewModel = mViewModel;
        // Clicks are ignored while no view model is set.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.selectPlayTime(60);
                break;
            }
            case 2: {
                viewModel.selectPlayTime(90);
                break;
            }
            case 3: {
                viewModel.selectPlayTime(120);
                break;
            }
        }
    }
}
