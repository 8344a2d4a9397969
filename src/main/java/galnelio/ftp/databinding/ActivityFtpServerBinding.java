/*
 * Declares the server-settings binding. It exposes the anonymous check box, the port, password and
 * user-name fields, the start button and the path label as public fields that the activity reads
 * and writes directly. It also holds the FtpViewModel that the concrete setViewModel assigns, and
 * getViewModel returns it.
 */
package galnelio.ftp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selrelio.ftp.model.FtpViewModel;

/** Binding of activity_ftp_server, the FTP server's settings. */
public abstract class ActivityFtpServerBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAnon;
    @NonNull
    public final EditText etPort;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final MaterialButton mbtn;
    @NonNull
    public final TextView tvPath;
    @Bindable
    protected FtpViewModel mViewModel;

    protected ActivityFtpServerBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAnon,
                                       EditText etPort, EditText etPwd, EditText etUsername, MaterialButton mbtn,
                                       TextView tvPath) {
        // The views arrive already found, in the order the concrete binding passes them, so that
        // order must match the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAnon = cbAnon;
        this.etPort = etPort;
        this.etPwd = etPwd;
        this.etUsername = etUsername;
        this.mbtn = mbtn;
        this.tvPath = tvPath;
    }

    public abstract void setViewModel(@Nullable FtpViewModel viewModel);

    @Nullable
    public FtpViewModel getViewModel() {
        return mViewModel;
    }
}
