/*
 * Declares the add-server form's binding. It exposes the anonymous check box and the save button
 * for the activity to use directly, and holds the FtpClientAddViewModel that the concrete
 * setViewModel assigns.
 */
package galnelio.ftp.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selrelio.ftp.model.FtpClientAddViewModel;

/** Binding of activity_ftp_client_add, the form of a saved FTP server. */
public abstract class ActivityFtpClientAddBinding extends ViewDataBinding {
    /**
     * ClientTest waits for this to be checked as the sign that the form is ready, and clicks it to
     * show the user rows.
     */
    @NonNull
    public final CheckBox cbAnon;
    @NonNull
    public final MaterialButton mbtnSave;
    @Bindable
    protected FtpClientAddViewModel mViewModel;

    protected ActivityFtpClientAddBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAnon,
                                          MaterialButton mbtnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAnon = cbAnon;
        this.mbtnSave = mbtnSave;
    }

    public abstract void setViewModel(@Nullable FtpClientAddViewModel viewModel);

    @Nullable
    public FtpClientAddViewModel getViewModel() {
        return mViewModel;
    }
}
