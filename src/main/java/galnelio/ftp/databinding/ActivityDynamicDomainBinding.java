/*
 * Declares the dynamic-domain screen's binding type. It keeps the bound DynamicDomainViewModel in
 * a protected field that the concrete setViewModel fills and getViewModel returns. The field count
 * passed up sizes the observed slots.
 */
package galnelio.ftp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrelio.ftp.model.DynamicDomainViewModel;

/** Binding of activity_dynamic_domain, the dynamic-domain login. */
public abstract class ActivityDynamicDomainBinding extends ViewDataBinding {
    @Bindable
    protected DynamicDomainViewModel mViewModel;

    protected ActivityDynamicDomainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DynamicDomainViewModel viewModel);

    @Nullable
    public DynamicDomainViewModel getViewModel() {
        return mViewModel;
    }
}
