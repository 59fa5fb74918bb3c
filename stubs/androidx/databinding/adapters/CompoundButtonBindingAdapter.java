// Stand-in for the data binding runtime's CompoundButtonBindingAdapter (see ViewDataBinding).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Sets the checked state unless the button shows it already. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
