// Stand-in for the data binding runtime's ViewStubProxy (see ViewDataBinding): it wraps a
// ViewStub of a binding layout and, once inflated, binds the inflated view when it is a binding
// layout itself.
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;
    private ViewStub.OnInflateListener mOnInflateListener;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener((stub, inflated) -> {
            Object tag = inflated.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                mViewDataBinding = DataBindingUtil.bind(inflated, stub.getLayoutResource(),
                        DataBindingUtil.getDefaultComponent());
            }
            mViewStub = null;
            if (mOnInflateListener != null) mOnInflateListener.onInflate(stub, inflated);
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
                mContainingBinding.executePendingBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) mOnInflateListener = listener;
    }
}
