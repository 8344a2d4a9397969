/*
 * Declares the saved-servers binding, which holds no variable and only exposes the RecyclerView
 * that the list activity fills and ClientTest reads its rows from.
 */
package galnelio.ftp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_ftp_client_list, the saved FTP servers. */
public abstract class ActivityFtpClientListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityFtpClientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
