package androidx.databinding;

import android.view.View;

/** Stand-in for data binding's runtime: finds the binding class of a layout. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
