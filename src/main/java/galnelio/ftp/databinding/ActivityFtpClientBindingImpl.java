/*
 * Drives the remote browser screen from the observable fields of an FtpClientViewModel. The view
 * model and its three observables each take a slot; a change in any of them sets that slot's dirty
 * bit through onFieldChange and schedules a rebind. executeBindings reads all three observables
 * again on every pass and re-registers them, so a new view model's fields replace the old ones. It
 * rewires the eight click handlers only when the view model itself changed or a full bind is due.
 */
package galnelio.ftp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrelio.ftp.model.FtpClientViewModel;

import galnelio.ftp.BR;
import galnelio.ftp.R;

/**
 * Binds the remote file browser to an FtpClientViewModel: the title shows curPath, the cancel
 * button and the edit bar show only while isEditObservable is set, and the select-all button
 * shows tvSelectAllTxt. mDirtyFlags bits: 0x1 viewModel, 0x2 isEditObservable, 0x4 curPath,
 * 0x8 tvSelectAllTxt, 0x10 everything.
 */
public class ActivityFtpClientBindingImpl extends ActivityFtpClientBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions are found by id into indexes 11 and 12,
        // after the bound views 0 to 10.
        sViewsWithIds.put(R.id.rl_title, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    private long mDirtyFlags = -1L;

    public ActivityFtpClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: the root, ten bound views and the two views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityFtpClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slots: 0 viewModel, 1 isEditObservable, 2 curPath, 3 tvSelectAllTxt
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (TextView) bindings[2]
            );
        // fabAdd is bindings[10] and tvTitle is bindings[2], both handed to the base class; their
        // tags are cleared like the rest.
        this.fabAdd.setTag(null);
        this.tvTitle.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView9 = (TextView) bindings[9];
        for (View view : new View[]{mboundView1, mboundView3, mboundView4, mboundView5, mboundView6, mboundView7, mboundView8, mboundView9}) {
            view.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 makes the next bind rewire the click handlers, since the wiring test accepts
            // 0x11.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FtpClientViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FtpClientViewModel ViewModel) {
        // Slot 0; a new view model sets 0x1, so executeBindings points every click handler at it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means all properties; slot n sets bit n
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, curPath in slot 2 changing gives 1L << 2 = 0x4, and the next pass reads
            // it again.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock lets a change arriving during this bind set
            // fresh bits for its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FtpClientViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsEditObservable = null;
        ObservableField<String> viewModelCurPath = null;
        ObservableField<String> viewModelTvSelectAllTxt = null;
        if (viewModel != null) {
            viewModelIsEditObservable = viewModel.isEditObservable();
            viewModelCurPath = viewModel.getCurPath();
            viewModelTvSelectAllTxt = viewModel.getTvSelectAllTxt();
        }
        // Registering null drops the slot's old observable, so fields of a cleared view model no
        // longer trigger rebinds.
        updateRegistration(1, viewModelIsEditObservable);
        updateRegistration(2, viewModelCurPath);
        updateRegistration(3, viewModelTvSelectAllTxt);

        // the edit bar and cancel show only in edit mode
        int editVisibility = viewModelIsEditObservable != null && viewModelIsEditObservable.get() ? View.VISIBLE : View.GONE;
        // No view model and a false flag both give GONE, so the edit bar starts hidden; ClientTest
        // waits for that before a long press.
        this.mboundView3.setVisibility(editVisibility);
        this.mboundView5.setVisibility(editVisibility);
        // The title shows the current remote folder, for example zdir after entering it in
        // ClientTest.
        TextViewBindingAdapter.setText(this.tvTitle, viewModelCurPath != null ? viewModelCurPath.get() : null);
        TextViewBindingAdapter.setText(this.mboundView6, viewModelTvSelectAllTxt != null ? viewModelTvSelectAllTxt.get() : null);

        // 0x11 is the view model bit (0x1) or the full-bind bit (0x10); a change in one of the
        // three observables alone keeps the listeners.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean bound = viewModel != null;
            this.mboundView1.setOnClickListener(bound ? viewModel::titleBack : null);
            this.mboundView3.setOnClickListener(bound ? viewModel::titleCancel : null);
            this.mboundView4.setOnClickListener(bound ? viewModel::refresh : null);
            this.mboundView6.setOnClickListener(bound ? viewModel::selectAll : null);
            this.mboundView7.setOnClickListener(bound ? viewModel::selectReverse : null);
            this.mboundView8.setOnClickListener(bound ? viewModel::deleteSelect : null);
            this.mboundView9.setOnClickListener(bound ? viewModel::downSelect : null);
            this.fabAdd.setOnClickListener(bound ? viewModel::startPhone : null);
        }
    }
}
