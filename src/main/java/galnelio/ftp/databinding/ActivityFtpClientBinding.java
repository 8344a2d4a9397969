/*
 * Declares the binding type for the activity_ftp_client layout, holding its four views as final
 * fields and an FtpClientViewModel variable that a concrete subclass sets. Every inflate and bind
 * factory resolves to that layout, and the overloads that take no component use DataBindingUtil's
 * default component.
 */
package galnelio.ftp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import galnelio.ftp.R;

public abstract class ActivityFtpClientBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stays null until a subclass's setViewModel stores a value, so getViewModel can return null.
     */
    @Bindable
    protected com.selrelio.ftp.model.FtpClientViewModel mViewModel;

    protected ActivityFtpClientBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabAdd, RecyclerView recyclerView, RelativeLayout rlTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAdd = fabAdd;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable com.selrelio.ftp.model.FtpClientViewModel viewModel);
    @Nullable
    public com.selrelio.ftp.model.FtpClientViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot set, the inflated layout is added to root, and root must then be non-null.
     */
    @NonNull
    public static ActivityFtpClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFtpClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFtpClientBinding)inflateInternal(inflater, R.layout.activity_ftp_client, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFtpClientBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFtpClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityFtpClientBinding)inflateInternal(inflater, R.layout.activity_ftp_client, null, false, component);
    }
    /**
     * Binds an existing view. That view must be the root of an inflated activity_ftp_client
     * layout, or the cast to this type fails.
     */
    public static ActivityFtpClientBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFtpClientBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityFtpClientBinding)bind(component, view, R.layout.activity_ftp_client);
    }
}
