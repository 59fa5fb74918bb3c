// Stand-in for the data binding runtime's DataBinderMapper (see ViewDataBinding): it turns a view
// of a binding layout into that layout's binding.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /** The mappers of the app and its libraries, asked in turn. */
    public static class MergedDataBinderMapper extends DataBinderMapper {
        private final List<DataBinderMapper> mappers = new ArrayList<>();

        protected void addMapper(DataBinderMapper mapper) {
            // Repeats of a mapper class are kept and no dependencies are added, unlike the
            // library's MergedDataBinderMapper, which skips a class already added and also adds
            // the mapper's collected dependencies.
            mappers.add(mapper);
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) return binding;
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) return binding;
            }
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            for (DataBinderMapper mapper : mappers) {
                int id = mapper.getLayoutId(tag);
                if (id != 0) return id;
            }
            return 0;
        }
    }
}
