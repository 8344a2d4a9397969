/*
 * Keeps an FTP server settings screen in sync with an FtpViewModel and the FtpModel held in its
 * MutableLiveData. setViewModel and the change callbacks in onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads the
 * model, pushes the values into the views, and attaches the click and change listeners. The
 * inverse listeners copy checkbox and text edits back into the current FtpModel. Click stubs
 * forward taps to view-model methods, and mbtn goes through mCallback3 to startFtpServer. All
 * access to mDirtyFlags is guarded by synchronized(this).
 */
package galnelio.ftp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrelio.ftp.model.FtpModel;
import com.selrelio.ftp.model.FtpViewModel;

/**
 * Besides binding values, it receives mbtn clicks through the Listener interface, with mCallback3
 * calling back into _internalCallbackOnClick.
 */
public class ActivityFtpServerBindingImpl extends ActivityFtpServerBinding implements galnelio.ftp.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings maps no included layouts for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so only views that carry binding tags are mapped; no extra id-only views are
     * collected.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its click is routed to FtpViewModel.setDynamicDomain in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * This container and mboundView6 and mboundView7 share one visibility value: hidden when the
     * model is anonymous, shown otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Two-way bound to the model's isDynamicDomain flag; clicks also go to cbDynamicDomain.
     */
    @NonNull
    private final android.widget.CheckBox mboundView9;
    /**
     * Wraps this binding with source id 1 and is attached to mbtn only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // listeners
    private OnClickListenerImpl mViewModelSetDynamicDomainAndroidViewViewOnClickListener;
    /**
     * Each listener stub is created lazily on first bind and then reused; later binds only swap
     * the view model it points to.
     */
    private OnClickListenerImpl1 mViewModelCbDynamicDomainAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelSelectPathAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelCbAnonClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView9androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when mboundView9 is toggled and writes its checked state into the model's
        // dynamic-domain flag.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.isDynamicDomain
            //         is viewModel.liveData.setDynamicDomain((boolean) callbackArg_0)
            {
                // localize variables for thread safety
                // mboundView9.isChecked()
                boolean mboundView9IsChecked = mboundView9.isChecked();
                // viewModel.liveData
                FtpModel viewModelLiveData = null;
                // viewModel
                FtpViewModel viewModel = mViewModel;
                // viewModel.liveData != null
                boolean viewModelLiveDataJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.liveData
                androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData1 = null;

                // If the view model, its LiveData or the current FtpModel is null, the toggle is
                // dropped and the model keeps its old value.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLiveData1 = viewModel.getLiveData();

                    viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                    if (viewModelLiveDataJavaLangObjectNull) {



                        viewModelLiveData = viewModelLiveData1.getValue();

                        if (viewModelLiveData != null) {
                            // This mutates the FtpModel object in place and does not go through
                            // setValue on the LiveData.
                            viewModelLiveData.setDynamicDomain(mboundView9IsChecked);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbAnonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when cbAnon is toggled and writes the checked state into the model's anon flag. The
        // next pass of executeBindings uses that flag to hide or show the three containers.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.isAnon
            //         is viewModel.liveData.setAnon((boolean) callbackArg_0)
            {
                // localize variables for thread safety
                // cbAnon.isChecked()
                boolean cbAnonIsChecked = cbAnon.isChecked();
                // viewModel
                FtpViewModel viewModel = mViewModel;
                // viewModel.liveData
                FtpModel viewModelLiveData = null;
                // viewModel.liveData != null
                boolean viewModelLiveDataJavaLangObjectNull = false;
                // viewModel.liveData
                androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData1 = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read into a local first, so a concurrent setViewModel cannot
                // change it between the null check and its use.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLiveData1 = viewModel.getLiveData();

                    viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                    if (viewModelLiveDataJavaLangObjectNull) {



                        viewModelLiveData = viewModelLiveData1.getValue();

                        if (viewModelLiveData != null) {
                            // The write is skipped when no model value is present, so the checkbox
                            // can show a state the model doesn't hold.
                            viewModelLiveData.setAnon(cbAnonIsChecked);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPortandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the port field's text into the model on every text change, as a String with no
        // parsing or range check.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.port
            //         is viewModel.liveData.setPort((java.lang.String) callbackArg_0)
            {
                // localize variables for thread safety
                // viewModel.liveData != null
                boolean viewModelLiveDataJavaLangObjectNull = false;
                // viewModel
                FtpViewModel viewModel = mViewModel;
                // viewModel.liveData
                FtpModel viewModelLiveData = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.liveData
                androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData1 = null;
                //  etPort.getTextString()
                java.lang.String etPortGetTextString = null;



                // etPort.getTextString()
                etPortGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPort);
                // The text is read before these checks, so it is read even when there is no model
                // to store it in.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLiveData1 = viewModel.getLiveData();

                    viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                    if (viewModelLiveDataJavaLangObjectNull) {



                        viewModelLiveData = viewModelLiveData1.getValue();


                        if (viewModelLiveData != null) {
                            // read viewModel.liveData.setPort((java.lang.String) callbackArg_0)
                            viewModelLiveData.setPort(etPortGetTextString);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the password field's text into the model after each edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.password
            //         is viewModel.liveData.setPassword((java.lang.String) callbackArg_0)
            {
                // localize variables for thread safety
                // viewModel.liveData != null
                boolean viewModelLiveDataJavaLangObjectNull = false;
                // viewModel.liveData
                FtpModel viewModelLiveData = null;
                // viewModel
                FtpViewModel viewModel = mViewModel;
                //  etPwd.getTextString()
                java.lang.String etPwdGetTextString = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.liveData
                androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData1 = null;



                // etPwd.getTextString()
                etPwdGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
                // A missing view model, LiveData or value makes this edit a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLiveData1 = viewModel.getLiveData();

                    viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                    if (viewModelLiveDataJavaLangObjectNull) {



                        viewModelLiveData = viewModelLiveData1.getValue();


                        if (viewModelLiveData != null) {
                            // read viewModel.liveData.setPassword((java.lang.String) callbackArg_0)
                            viewModelLiveData.setPassword(etPwdGetTextString);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the username field's text into the model after each edit, using the same null
        // chain as the other inverse listeners.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.username
            //         is viewModel.liveData.setUsername((java.lang.String) callbackArg_0)
            {
                // localize variables for thread safety
                //  etUsername.getTextString()
                java.lang.String etUsernameGetTextString = null;
                // viewModel.liveData
                FtpModel viewModelLiveData = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.liveData != null
                boolean viewModelLiveDataJavaLangObjectNull = false;
                // viewModel
                FtpViewModel viewModel = mViewModel;
                // viewModel.liveData
                androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData1 = null;



                // etUsername.getTextString()
                etUsernameGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
                // With a null view model the typed username is kept only in the view.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelLiveData1 = viewModel.getLiveData();

                    viewModelLiveDataJavaLangObjectNull = (viewModelLiveData1) != (null);
                    if (viewModelLiveDataJavaLangObjectNull) {



                        viewModelLiveData = viewModelLiveData1.getValue();

                        if (viewModelLiveData != null) {
                            // read viewModel.liveData.setUsername((java.lang.String) callbackArg_0)
                            viewModelLiveData.setUsername(etUsernameGetTextString);
                        }
                    }
                }
            }
        }
    };
    /**
     * Bit 0x1 is set when the LiveData value changes, 0x2 when the view model is set or changes,
     * and 0x4 forces a full rebind. The initial all-ones value is replaced with 0x4 by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;


    /**
     * Locates 12 tagged views under root; the private constructor reads slots 0 to 11 of the
     * resulting array.
     */
    public ActivityFtpServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFtpServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed local field ids: 0 for the LiveData and 1 for the view
        // model. The casts fix each slot's widget type, so a layout whose tagged views differ
        // fails here with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to locate each view during mapping; they are reset to null
        // once the references are held in fields.
        this.cbAnon.setTag(null);
        this.etPort.setTag(null);
        this.etPwd.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.mbtn.setTag(null);
        this.tvPath.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new galnelio.ftp.generated.callback.OnClickListener(this, 1);
        // Makes the first pass of executeBindings a full rebind that also attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone already covers every branch of
        // executeBindings: 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass of executeBindings is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than 1 so the caller knows this layout has no such variable.
     * Passing a non-FtpViewModel for id 1 fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((FtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FtpViewModel ViewModel) {
        // Registers the new view model as observed field 1, replacing the old registration, so its
        // notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the value and click-listener sections but not the 0x4-only section.
            // The inverse listeners still act on the new view model because they read mViewModel
            // when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given at registration; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<FtpModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((FtpViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the LiveData dirty; any other id returns false and sets nothing.
     */
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<FtpModel> ViewModelLiveData, int fieldId) {
        // field id 0 means all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone refreshes the view values but leaves click listeners
                    // untouched, since 0x1 & 0x6 is 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FtpViewModel ViewModel, int fieldId) {
        // Only a change to all properties of the view model, fieldId 0, sets bit 0x2 here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving mid-bind sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLiveDataAnon = 0;
        int viewModelLiveDataVisibilityViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener viewModelCbDynamicDomainAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelSetDynamicDomainAndroidViewViewOnClickListener = null;
        boolean viewModelLiveDataAnon1 = false;
        java.lang.String viewModelLiveDataPath = null;
        android.view.View.OnClickListener viewModelCbAnonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelSelectPathAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLiveDataPort = null;
        FtpViewModel viewModel = mViewModel;
        java.lang.String viewModelLiveDataPassword = null;
        boolean viewModelLiveDataIsDynamicDomain = false;
        androidx.lifecycle.MutableLiveData<FtpModel> viewModelLiveData = null;
        java.lang.String viewModelLiveDataUsername = null;
        FtpModel viewModelLiveData1 = null;

        // Any of bits 0x1, 0x2 or 0x4 means the model values must be reread.
        if ((dirtyFlags & 0x7L) != 0) {


            // Listener stubs are pointed at the view model only when it was replaced or a full
            // rebind is due. With a null view model the locals stay null and the four views get
            // null click listeners.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::setDynamicDomain
                        viewModelSetDynamicDomainAndroidViewViewOnClickListener = (((mViewModelSetDynamicDomainAndroidViewViewOnClickListener == null) ? (mViewModelSetDynamicDomainAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelSetDynamicDomainAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::cbDynamicDomain
                        viewModelCbDynamicDomainAndroidViewViewOnClickListener = (((mViewModelCbDynamicDomainAndroidViewViewOnClickListener == null) ? (mViewModelCbDynamicDomainAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelCbDynamicDomainAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::selectPath
                        viewModelSelectPathAndroidViewViewOnClickListener = (((mViewModelSelectPathAndroidViewViewOnClickListener == null) ? (mViewModelSelectPathAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelSelectPathAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::cbAnonClick
                        viewModelCbAnonClickAndroidViewViewOnClickListener = (((mViewModelCbAnonClickAndroidViewViewOnClickListener == null) ? (mViewModelCbAnonClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelCbAnonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }

                // The LiveData is fetched again on each pass, and updateLiveDataRegistration moves
                // observation to the current instance, or drops it when null.
                if (viewModel != null) {
                    // read viewModel.liveData
                    viewModelLiveData = viewModel.getLiveData();
                }
                updateLiveDataRegistration(0, viewModelLiveData);


                // A null LiveData or a null value leaves every local at its default: null texts,
                // unchecked boxes and anon false.
                if (viewModelLiveData != null) {
                    // read viewModel.liveData.value
                    viewModelLiveData1 = viewModelLiveData.getValue();
                }


                // All seven model reads come from one snapshot of the value. cbAnon gets anon as
                // an int 1 or 0, and the visibility choice uses the boolean copy.
                if (viewModelLiveData1 != null) {
                    // read viewModel.liveData.password
                    viewModelLiveDataPassword = viewModelLiveData1.getPassword();
                    // read viewModel.liveData.anon
                    viewModelLiveDataAnon = ((viewModelLiveData1.isAnon()) ? (1) : (0));
                    // read viewModel.liveData.path
                    viewModelLiveDataPath = viewModelLiveData1.getPath();
                    // read viewModel.liveData.anon
                    viewModelLiveDataAnon1 = viewModelLiveData1.isAnon();
                    // read viewModel.liveData.username
                    viewModelLiveDataUsername = viewModelLiveData1.getUsername();
                    // read viewModel.liveData.isDynamicDomain
                    viewModelLiveDataIsDynamicDomain = viewModelLiveData1.isDynamicDomain();
                    // read viewModel.liveData.port
                    viewModelLiveDataPort = viewModelLiveData1.getPort();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelLiveDataAnon1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.liveData.anon ? View.GONE : View.VISIBLE
            viewModelLiveDataVisibilityViewGONEViewVISIBLE = ((viewModelLiveDataAnon1) ? (View.GONE) : (View.VISIBLE));
        }
        // Pushes the snapshot into the views. The library's setText and setChecked adapters skip
        // values equal to what the view already shows, so echoing a user's own edit does not loop
        // back through the inverse listeners.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAnon, ((viewModelLiveDataAnon) != 0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPort, viewModelLiveDataPort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelLiveDataPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewModelLiveDataUsername);
            this.mboundView4.setVisibility(viewModelLiveDataVisibilityViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelLiveDataVisibilityViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelLiveDataVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelLiveDataIsDynamicDomain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, viewModelLiveDataPath);
        }
        // Installs the stubs prepared under the same 0x6 condition; a LiveData-only change never
        // reaches this branch.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cbAnon.setOnClickListener(viewModelCbAnonClickAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(viewModelSetDynamicDomainAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelCbDynamicDomainAndroidViewViewOnClickListener);
            this.tvPath.setOnClickListener(viewModelSelectPathAndroidViewViewOnClickListener);
        }
        // The checkbox and text-watcher inverse listeners are attached only on a full rebind. They
        // resolve the view model and model when they fire, so a new view model needs no
        // reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAnon, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAnonandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPortandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
            // mbtn is the only view wired through mCallback3 rather than a per-method stub.
            this.mbtn.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        FtpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks are ignored while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The clicked view is passed through unchanged as the argument of startFtpServer.
            viewModel.startFtpServer(callbackArg_0);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model whose setDynamicDomain receives clicks, replaced on each rebind.
         */
        private FtpViewModel value;
        /**
         * Returns null for a null view model so the caller installs no listener; otherwise returns
         * this so the stub can be stored and assigned in one expression.
         */
        public OnClickListenerImpl setValue(FtpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the view model captured at the last bind.
            this.value.setDynamicDomain(arg0);
        }
    }
    /**
     * Routes clicks on the dynamic-domain checkbox to cbDynamicDomain on the current view model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FtpViewModel value;
        /**
         * Same contract as the other stubs: null in gives null out, so no listener is set.
         */
        public OnClickListenerImpl1 setValue(FtpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs in addition to the inverse listener that copies the checked state into the
            // model.
            this.value.cbDynamicDomain(arg0);
        }
    }
    /**
     * Routes taps on tvPath to selectPath on the current view model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private FtpViewModel value;
        /**
         * Repointed rather than recreated when the view model changes.
         */
        public OnClickListenerImpl2 setValue(FtpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The path chosen there reaches tvPath only through the model's path and a later pass
            // of executeBindings.
            this.value.selectPath(arg0);
        }
    }
    /**
     * Routes clicks on cbAnon to cbAnonClick on the current view model.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private FtpViewModel value;
        /**
         * Returns null for a null view model, which leaves cbAnon without a click listener.
         */
        public OnClickListenerImpl3 setValue(FtpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs in addition to the inverse listener that stores the anon flag in the model.
            this.value.cbAnonClick(arg0);
        }
    }
}
