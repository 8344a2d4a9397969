/*
 * Maps a layout resource id to the binding class that wires that layout's views, so inflating one
 * of the five data-binding layouts gives its matching binding object. Each branch builds the Impl
 * from the component and the inflated root view, and the Impl's constructor looks up its views and
 * schedules the first bind. An id that matches no branch gets null, which tells the caller that
 * this mapper has no binding for the layout.
 */
package galnelio.ftp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import galnelio.ftp.databinding.ActivityDynamicDomainBindingImpl;
import galnelio.ftp.databinding.ActivityFtpClientAddBindingImpl;
import galnelio.ftp.databinding.ActivityFtpClientBindingImpl;
import galnelio.ftp.databinding.ActivityFtpClientListBindingImpl;
import galnelio.ftp.databinding.ActivityFtpServerBindingImpl;

/** The binding class of each data-binding layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_ftp_server) {
            return new ActivityFtpServerBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_ftp_client_add) {
            return new ActivityFtpClientAddBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_ftp_client) {
            return new ActivityFtpClientBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_ftp_client_list) {
            return new ActivityFtpClientListBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_dynamic_domain) {
            return new ActivityDynamicDomainBindingImpl(component, view);
        }
        return null;
    }
}
