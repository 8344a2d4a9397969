/*
 * Keeps the dynamic-domain form in step with its view model in both directions. Setting the view
 * model, or a change in its liveData, marks dirty bits and asks for a rebind. executeBindings then
 * reads the current FtpModel through model(), writes its name and password into the two fields
 * and, when the view model changed, rewires the five click handlers. Typing fires the inverse
 * listeners, which look the model up again at that moment and store the text, so they need
 * installing only on the first full bind.
 */
package galnelio.ftp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.selrelio.ftp.model.DynamicDomainViewModel;
import com.selrelio.ftp.model.FtpModel;

import galnelio.ftp.BR;

/**
 * Binds the dynamic-domain screen to a DynamicDomainViewModel: the name and password fields show
 * liveData's dynamicDomainName and dynamicDomainPwd, and what is typed goes back into that
 * FtpModel. mDirtyFlags bits: 0x1 viewModel, 0x2 liveData, 0x4 everything.
 */
public class ActivityDynamicDomainBindingImpl extends ActivityDynamicDomainBinding {
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    private long mDirtyFlags = -1L;

    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidTextAttrChanged = this::onNameTyped;
    private final InverseBindingListener mboundView3androidTextAttrChanged = this::onPwdTyped;

    public ActivityDynamicDomainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 by binding tag, with index 0
        // the root and 1 to 7 the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivityDynamicDomainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slots: 0 viewModel, 1 viewModel.liveData
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView4 = (View) bindings[4];
        this.mboundView5 = (View) bindings[5];
        this.mboundView6 = (View) bindings[6];
        this.mboundView7 = (View) bindings[7];
        // The tags are cleared once the views are held, and setRootTag then marks the root as
        // belonging to this binding.
        for (View view : new View[]{mboundView1, mboundView2, mboundView3, mboundView4, mboundView5, mboundView6, mboundView7}) {
            view.setTag(null);
        }
        setRootTag(root);
        // Schedules the first full bind, bit 0x4, which is the only time the text watchers are
        // installed.
        invalidateAll();
    }

    /**
     * Null when any link is missing (no view model, no liveData or no value yet), so callers skip
     * the write instead of throwing.
     */
    private FtpModel model() {
        DynamicDomainViewModel viewModel = mViewModel;
        MutableLiveData<FtpModel> liveData = viewModel != null ? viewModel.getLiveData() : null;
        return liveData != null ? liveData.getValue() : null;
    }

    private void onNameTyped() {
        FtpModel model = model();
        if (model != null) {
            // Text typed while no FtpModel is present is dropped.
            model.setDynamicDomainName(TextViewBindingAdapter.getTextString(mboundView2));
        }
    }

    private void onPwdTyped() {
        FtpModel model = model();
        if (model != null) {
            model.setDynamicDomainPwd(TextViewBindingAdapter.getTextString(mboundView3));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them, because 0x4 already runs every
            // part of executeBindings.
            mDirtyFlags = 0x4L;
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
            setViewModel((DynamicDomainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DynamicDomainViewModel ViewModel) {
        // Slot 0 holds the view model, so if it can be observed, its changes come back through
        // onFieldChange as bit 0x1.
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
            // For example, a change of the liveData in slot 1 gives 1L << 1 = 0x2, which reruns
            // the text but not the click wiring.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means that a change arriving during this bind
            // sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicDomainViewModel viewModel = mViewModel;
        // Moves slot 1 to the current view model's liveData on each bind, so a replaced view
        // model's liveData no longer rebinds this screen.
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getLiveData() : null);
        FtpModel model = model();
        // The text is set on every pass, whatever bit is dirty; TextViewBindingAdapter.setText
        // leaves a view alone when its text is unchanged, so the cursor stays put while typing.
        TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getDynamicDomainName() : null);
        TextViewBindingAdapter.setText(this.mboundView3, model != null ? model.getDynamicDomainPwd() : null);

        // 0x5 is the view model bit (0x1) or the full-bind bit (0x4); a liveData change (0x2)
        // alone keeps the listeners, and with no view model every button gets a null listener.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean bound = viewModel != null;
            this.mboundView1.setOnClickListener(bound ? viewModel::titleBack : null);
            this.mboundView4.setOnClickListener(bound ? viewModel::login : null);
            this.mboundView5.setOnClickListener(bound ? viewModel::logout : null);
            this.mboundView6.setOnClickListener(bound ? viewModel::register : null);
            this.mboundView7.setOnClickListener(bound ? viewModel::help : null);
        }
        // the write-back listeners read mViewModel when they fire, so they are set once
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
    }
}
