/*
 * Connects the add-client form to an FtpClientAddViewModel in both directions. Each rebind reads
 * the FtpClientModel held in the view model's MutableLiveData into the text fields and the anon
 * checkbox. Listeners attached to those views write each edit straight back into that model
 * object. Pending work is kept as bits in mDirtyFlags: setViewModel, invalidateAll and the
 * field-change callbacks set bits and request a rebind, and executeBindings takes and clears the
 * bits under the lock, then updates only the parts those bits cover. The anon value also sets the
 * visibility of four views, and three click listeners are cached and pointed at the current view
 * model on each rebind.
 */
package galnelio.ftp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base class supplies cbAnon, mbtnSave and mViewModel. This class registers two observable
 * local fields: slot 0 is the view model's LiveData and slot 1 is the view model itself.
 */
public class ActivityFtpClientAddBindingImpl extends ActivityFtpClientAddBinding  {

    /**
     * Both sIncludes and sViewsWithIds are null, so mapBindings gathers only the tagged bound
     * views, with no included layouts and no views found by ID alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
     * Each mboundViewN holds bindings[N] from mapBindings. Indices 4 and 13 are not stored here
     * because they go to the base class as cbAnon and mbtnSave.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelAnonCheckBoxClickAndroidViewViewOnClickListener;
    /**
     * The three click-listener objects are created the first time a non-null view model is bound,
     * then reused. Each rebind only calls setValue on them to point them at the current view
     * model.
     */
    private OnClickListenerImpl1 mViewModelSelectPathAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelSaveClientClientAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills a 14-slot array, indices 0 to 13, with the tagged
     * views. That array is then handed to the private constructor.
     */
    public ActivityFtpClientAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each array slot is cast to the view type the layout uses, so a layout that places a
     * different view at an index would throw ClassCastException here.
     */
    private ActivityFtpClientAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable slots, matching ids 0 and 1 used with
        // updateLiveDataRegistration and updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view, once that
        // view has been captured in a field.
        this.cbAnon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.mbtnSave.setTag(null);
        setRootTag(root);
        // invalidateAll must run after every field is assigned, because the rebind it schedules
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.selrelio.ftp.model.FtpClientAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selrelio.ftp.model.FtpClientAddViewModel ViewModel) {
        // Registering the view model as local field 1 sends its property changes to onFieldChange
        // with localFieldId 1. It also replaces any observer registered for an earlier view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both the 0x7 and 0x6 masks, so a new view model refreshes the form
            // values and rebuilds the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrelio.ftp.model.FtpClientAddViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> ViewModelLiveData, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty, and any other id is ignored. Bit 0x1 falls
        // inside 0x7 but not 0x6, so a new model value refreshes the fields and visibility but
        // leaves the click listeners as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrelio.ftp.model.FtpClientAddViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts as a change to the view model. It sets 0x2, which refreshes both
        // the form values and the click listeners.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. A change that arrives while the
        // views are being updated then sets fresh bits for the next pass instead of being wiped
        // out at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveDataPassword = null;
        boolean viewModelLiveDataAnon = false;
        java.lang.String viewModelLiveDataFtpName = null;
        java.lang.String viewModelLiveDataPath = null;
        boolean viewModelLiveDataAnon1 = false;
        int viewModelLiveDataAnonViewGONEViewVISIBLE = 0;
        java.lang.String viewModelLiveDataAddr = null;
        // mViewModel is read once into a local, so every step of this pass uses the same instance
        // even if setViewModel runs at the same time.
        com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
        java.lang.String viewModelLiveDataUsername = null;
        java.lang.String viewModelLiveDataEncoding = null;
        galnelio.ftp.databinding.ActivityFtpClientAddBindingImpl.OnClickListenerImpl viewModelAnonCheckBoxClickAndroidViewViewOnClickListener = null;
        galnelio.ftp.databinding.ActivityFtpClientAddBindingImpl.OnClickListenerImpl1 viewModelSelectPathAndroidViewViewOnClickListener = null;
        galnelio.ftp.databinding.ActivityFtpClientAddBindingImpl.OnClickListenerImpl2 viewModelSaveClientClientAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
        java.lang.String viewModelLiveDataPort = null;
        com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;

        // Any of the three low bits, for the LiveData, the view model or a full invalidate, means
        // the model must be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.liveData
                    viewModelLiveData = viewModel.getLiveData();
                }
            // This runs even when viewModelLiveData is null. That way slot 0 always follows
            // whichever LiveData the current view model exposes, or none.
            updateLiveDataRegistration(0, viewModelLiveData);


                if (viewModelLiveData != null) {
                    // read viewModel.liveData.value
                    viewModelLiveDataValue = viewModelLiveData.getValue();
                }


                // If the view model, its LiveData or the value is null, the locals keep their
                // defaults. The texts are then set to null, the checkbox becomes unchecked and the
                // visibility is 0, so every row is shown.
                if (viewModelLiveDataValue != null) {
                    // read viewModel.liveData.value.password
                    viewModelLiveDataPassword = viewModelLiveDataValue.getPassword();
                    // read viewModel.liveData.value.anon
                    viewModelLiveDataAnon = viewModelLiveDataValue.isAnon();
                    // read viewModel.liveData.value.ftpName
                    viewModelLiveDataFtpName = viewModelLiveDataValue.getFtpName();
                    // read viewModel.liveData.value.path
                    viewModelLiveDataPath = viewModelLiveDataValue.getPath();
                    // read viewModel.liveData.value.anon
                    viewModelLiveDataAnon1 = viewModelLiveDataValue.isAnon();
                    // read viewModel.liveData.value.addr
                    viewModelLiveDataAddr = viewModelLiveDataValue.getAddr();
                    // read viewModel.liveData.value.username
                    viewModelLiveDataUsername = viewModelLiveDataValue.getUsername();
                    // read viewModel.liveData.value.encoding
                    viewModelLiveDataEncoding = viewModelLiveDataValue.getEncoding();
                    // read viewModel.liveData.value.port
                    viewModelLiveDataPort = viewModelLiveDataValue.getPort();
                }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, anon true gives 8 and hides
            // mboundView5, 7, 8 and 10, while anon false gives 0 and shows them. Bits 0x10 and 0x8
            // record which branch was taken, as the flag mapping below lists.
            if((dirtyFlags & 0x7L) != 0) {
                // anonymous login hides the credential rows
                if(viewModelLiveDataAnon1) {
                        dirtyFlags |= 0x10L;
                    viewModelLiveDataAnonViewGONEViewVISIBLE = 8;
                }
                else {
                        dirtyFlags |= 0x8L;
                    viewModelLiveDataAnonViewGONEViewVISIBLE = 0;
                }
            }
        // batch finished

                if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model the listener locals stay null, so the later
                    // setOnClickListener calls clear the click handlers.
                    if (viewModel != null) {
                        if (mViewModelAnonCheckBoxClickAndroidViewViewOnClickListener == null) {
                            mViewModelAnonCheckBoxClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the listener itself for a non-null view model. It
                        // returns null only when given null, which cannot happen inside this
                        // branch.
                        viewModelAnonCheckBoxClickAndroidViewViewOnClickListener = mViewModelAnonCheckBoxClickAndroidViewViewOnClickListener.setValue( viewModel);

                        if (mViewModelSelectPathAndroidViewViewOnClickListener == null) {
                            mViewModelSelectPathAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelSelectPathAndroidViewViewOnClickListener = mViewModelSelectPathAndroidViewViewOnClickListener.setValue( viewModel);

                        if (mViewModelSaveClientClientAndroidViewViewOnClickListener == null) {
                            mViewModelSaveClientClientAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        viewModelSaveClientClientAndroidViewViewOnClickListener = mViewModelSaveClientClientAndroidViewViewOnClickListener.setValue( viewModel);
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The checkbox and text adapters skip the update when the view already holds the same
            // value. This stops a refresh from setting off the inverse listeners below and sending
            // the same value back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAnon, viewModelLiveDataAnon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLiveDataFtpName);
            // The same GONE or VISIBLE value goes to mboundView10, 5, 7 and 8, so those four views
            // always appear and disappear together.
            this.mboundView10.setVisibility(viewModelLiveDataAnonViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelLiveDataPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelLiveDataEncoding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLiveDataAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLiveDataPort);
            this.mboundView5.setVisibility(viewModelLiveDataAnonViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLiveDataUsername);
            this.mboundView7.setVisibility(viewModelLiveDataAnonViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelLiveDataAnonViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelLiveDataPassword);
        }
        // With a null view model these three calls receive null and remove any earlier click
        // handlers.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cbAnon.setOnClickListener(viewModelAnonCheckBoxClickAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(viewModelSelectPathAndroidViewViewOnClickListener);
            this.mbtnSave.setOnClickListener(viewModelSaveClientClientAndroidViewViewOnClickListener);
        }
        // These listeners are attached only on bit 0x4, meaning the first bind and any later
        // invalidateAll. They do not need to be attached again when the view model changes,
        // because each one reads mViewModel at the moment the event fires.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAnon, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAnonandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards a click to the view model's anonCheckBoxClick, passing the clicked view. It is
         * attached to cbAnon, in addition to the checked-state listener below.
         */
        private com.selrelio.ftp.model.FtpClientAddViewModel value;
        public OnClickListenerImpl setValue(com.selrelio.ftp.model.FtpClientAddViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.anonCheckBoxClick(arg0); 
        }
    }
    /**
     * Forwards a click on mboundView11, the path text, to the view model's selectPath.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selrelio.ftp.model.FtpClientAddViewModel value;
        public OnClickListenerImpl1 setValue(com.selrelio.ftp.model.FtpClientAddViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPath(arg0); 
        }
    }
    /**
     * Forwards a click on mbtnSave to the view model's saveClientClient.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selrelio.ftp.model.FtpClientAddViewModel value;
        public OnClickListenerImpl2 setValue(com.selrelio.ftp.model.FtpClientAddViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.saveClientClient(arg0); 
        }
    }
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener cbAnonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when cbAnon's checked state changes. It follows view model, then LiveData, then
        // value, and does nothing if any link is null. The new state is written into the model
        // object currently held by the LiveData, and no new value is posted to the LiveData here.
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.anon
            boolean cbAnonAndroidCheckedAsBoolean = cbAnon.isChecked();
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setAnon(((boolean) (cbAnonAndroidCheckedAsBoolean)));
                    }
                }
            }
        }
    };
    /**
     * Runs on each text change in mboundView1 and copies the text into the model's ftpName. The
     * same null checks apply as in the anon listener.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.ftpName
            java.lang.String mboundView1AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setFtpName(((java.lang.String) (mboundView1AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView11's text into the model's path. Because that view is a TextView, this
     * fires whenever its text is set, including by the forward binding.
     */
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.path
            java.lang.String mboundView11AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setPath(((java.lang.String) (mboundView11AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView2's text into the model's addr on every change.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.addr
            java.lang.String mboundView2AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setAddr(((java.lang.String) (mboundView2AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView3's text into the model's port as a String, with no numeric parsing or
     * range check here.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.port
            java.lang.String mboundView3AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setPort(((java.lang.String) (mboundView3AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into the model's username on every change.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.username
            java.lang.String mboundView6AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setUsername(((java.lang.String) (mboundView6AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    /**
     * Copies mboundView9's text into the model's password on every change, following the same
     * null-guarded path as the other fields.
     */
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData.value.password
            java.lang.String mboundView9AndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel
            com.selrelio.ftp.model.FtpClientAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.liveData
            androidx.lifecycle.MutableLiveData<com.selrelio.ftp.model.FtpClientModel> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel.liveData.value
            com.selrelio.ftp.model.FtpClientModel viewModelLiveDataValue = null;
            // viewModel.liveData.value != null
            boolean viewModelLiveDataValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLiveData = viewModel.getLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {


                    viewModelLiveDataValue = viewModelLiveData.getValue();

                    viewModelLiveDataValueJavaLangObjectNull = (viewModelLiveDataValue) != (null);
                    if (viewModelLiveDataValueJavaLangObjectNull) {




                        viewModelLiveDataValue.setPassword(((java.lang.String) (mboundView9AndroidTextGetTextString)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.liveData.value.anon is false
        flag 4 (0x10L): viewModel.liveData.value.anon is true
    flag mapping end*/
}
