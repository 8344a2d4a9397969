/*
 * Main screen for running the FTP server: a switch starts and stops FtpService, and the screen
 * shows the server's access address, path and login details. Screen-wake and auto-start switches
 * store their flags in the SpUtils config. onCreate registers for EventBus, requests storage
 * access, checks for an app update and wires navigation, then initView binds the switches to the
 * stored config. Every start or stop of the service goes through the server switch listener; the
 * settings round trip and the EventBus events only flip switchServer.isChecked to trigger it.
 * Destroying the screen unregisters from EventBus and kills the app process.
 */
package com.selrelio.ftp

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.permissionx.guolindev.PermissionX
import com.selrelio.ftp.model.AppUpdateModel
import com.selrelio.ftp.model.EventBusEnum
import com.selrelio.ftp.model.EventBusModel
import com.selrelio.ftp.model.FtpModel
import com.selrelio.ftp.service.FtpService
import com.selrelio.ftp.ui.activity.BaseActivity
import com.selrelio.ftp.ui.activity.FtpClientListActivity
import com.selrelio.ftp.ui.activity.FtpSConfigActivity
import com.selrelio.ftp.ui.activity.FtpServerActivity
import com.selrelio.ftp.ui.activity.TestActivity
import com.selrelio.ftp.utils.AddressUtils
import com.selrelio.ftp.utils.DeviceUtils
import com.selrelio.ftp.utils.HttpUtils
import com.selrelio.ftp.utils.ImageUtils
import com.selrelio.ftp.utils.NetWorkUtils
import com.selrelio.ftp.utils.SpUtils
import com.selrelio.ftp.utils.ToastUtils
import com.selrelio.ftp.utils.scared.StorageUtils
import java.io.File
import galnelio.ftp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    lateinit var tvServerInfo: TextView
    lateinit var tvServerStatus: TextView
    lateinit var switchServer: SwitchMaterial
    /**
     * Config snapshot read in initView. onCreate calls initView before onResume runs, so onResume
     * can read isWakeLock without hitting an uninitialized lateinit.
     */
    lateinit var mFtpModel: FtpModel
    /**
     * Set by DeviceUtils.wakeLock from onResume or the screen-wake switch, and released in onStop;
     * each acquisition replaces the previous reference.
     */
    var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Records whether the server was running when the user opened server settings, so onResume can
     * switch it back on afterwards.
     */
    var isSetBeforeOpen:Boolean=false
    var isFromOnCreate = false
    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        isFromOnCreate = true
        // Registration lets onMessageEvent receive events; onDestroy undoes it.
        EventBus.getDefault().register(this)
        //权限
        PermissionX.init(this)
            .permissions(mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE))
            .request { allGranted, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->

            }
        // Asks HttpUtils for the latest app version and shows the update dialog with the returned
        // model.
        HttpUtils.getAppVersion(object : HttpUtils.UpdateCallBack {
            override fun callBack(model: AppUpdateModel) {
                showUpdateDialog(model)
            }
        })

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val imageView: ImageView = findViewById(R.id.imageView)
        // Tapping the content text shows the current network type and tints the signal icon.
        tvContent.setOnClickListener {
            val workType = NetWorkUtils.getNetWorkType()
            tvContent.text = "workType=$workType"
            ImageUtils.setSvgColor(
                imageView,
                R.drawable.ic_baseline_signal_cellular_alt_24,
                R.color.colorAccent
            )

        }
        findViewById<TextView>(R.id.tv_set).setOnClickListener {
            FtpSConfigActivity.startAct(this)
        }
        findViewById<MaterialButton>(R.id.btn_start).setOnClickListener {
            FtpServerActivity.startAct(this)
        }
        findViewById<MaterialButton>(R.id.btn_file).setOnClickListener {
        }
        findViewById<MaterialButton>(R.id.btn_client).setOnClickListener {
        }
        findViewById<MaterialButton>(R.id.mbtn_server).setOnClickListener {
            FtpServerActivity.startAct(this)
        }
        findViewById<MaterialButton>(R.id.mbtn_client).setOnClickListener {
           FtpClientListActivity.startAct(this)
        }

        // initView assigns the lateinit views and mFtpModel that onResume and onMessageEvent use
        // later.
        initView()
        getSdcards()
    }

    private fun getSdcards() {
        StorageUtils.getUsbDir(this)
    }

    private fun initView() {
        mFtpModel = SpUtils.getFtpServerConfig()
        tvServerInfo = findViewById<TextView>(R.id.tv_server_info)
        tvServerStatus = findViewById<TextView>(R.id.tv_server_status)
        switchServer = findViewById<SwitchMaterial>(R.id.switchMaterialServer)!!
        val switchLight = findViewById<SwitchMaterial>(R.id.switchMaterial_light)!!
        val switchAutoStart = findViewById<SwitchMaterial>(R.id.switchMaterial_autoStart)!!
        // Changing isChecked from code also fires this listener, which is how the settings round
        // trip and the EventBus handler start or stop the server.
        switchServer.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Unchecking here re-enters the listener's else branch, which writes its own
                // status text. The failure text is set after that, so it is the message that stays
                // on screen.
                if (!NetWorkUtils.isNetWorkAvailable(this)) {
                    switchServer.isChecked = false
                    tvServerStatus.text = "获取网络失败..."
                    return@setOnCheckedChangeListener
                }
                val ftpServerConfig = SpUtils.getFtpServerConfig()
                val port = ftpServerConfig.port.toInt()
                // Accepts ports from 1024 to 65534. For example, 21 and 65535 are rejected, while
                // 2121 passes.
                if (port < 1024 || port >= 65535) {
                    Toast.makeText(this, "请设置端口号为1024-9999", Toast.LENGTH_SHORT).show()
                    // The uncheck runs the else branch, which also calls FtpService.stopService.
                    switchServer.isChecked = false
                    return@setOnCheckedChangeListener
                }
                FtpService.isStartRunning = true
                FtpService.startService(this, ftpServerConfig)
                tvServerStatus.text = "正在运行..."
                // Built from a fresh read of the stored config, so it matches what was passed to
                // startService.
                tvServerInfo.text = getFtpServerInfo()
            } else {
                FtpService.isStartRunning = false
                FtpService.stopService(this)
                tvServerStatus.text = "服务尚未开启"
                tvServerInfo.text = ""
            }
        }
        findViewById<TextView>(R.id.tv_server_set)
            .setOnClickListener {
                // Unchecking stops the server through the listener before settings open. onResume
                // turns it back on if it was running, so it restarts with the edited config.
                isSetBeforeOpen=switchServer.isChecked
                switchServer.isChecked=false
                FtpServerActivity.startAct(this)
            }

        // The stored value is applied before the listener is attached, so restoring it neither
        // takes a wake lock nor rewrites the config.
        switchLight.isChecked=mFtpModel.isWakeLock
        switchLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mWakeLock = DeviceUtils.wakeLock()
            } else {
                DeviceUtils.wakeLockRelease(mWakeLock)
            }
            mFtpModel.isWakeLock = isChecked
            // Re-reads the stored config and changes only this flag, so fields saved by other
            // screens are not overwritten by the older mFtpModel copy.
            SpUtils.getFtpServerConfig().run {
                this.isWakeLock=isChecked
                SpUtils.putFtpServerConfig(this)
            }
        }
        // Same ordering and write-back pattern as the screen-wake switch.
        switchAutoStart.isChecked=mFtpModel.isAutoStart
        switchAutoStart.setOnCheckedChangeListener { buttonView, isChecked ->
            mFtpModel.isAutoStart = isChecked
            SpUtils.getFtpServerConfig().run {
                this.isAutoStart=isChecked
                SpUtils.putFtpServerConfig(this)
            }
        }

        findViewById<MaterialButton>(R.id.mtb_test).setOnClickListener {
            TestActivity.startAct(this)
        }

        val tvHelp=findViewById<TextView>(R.id.tv_help)
        tvHelp.text="帮助 V"+DeviceUtils.getVersionName()
        tvHelp.setOnClickListener {
            HttpUtils.startWeb("http://help.example/ftphelpv6.asp")
        }
    }

    override fun onResume() {
        super.onResume()
        // A lock is taken on every resume while the option is on, and onStop releases it, so the
        // screen is kept awake only while this activity is visible.
        if (mFtpModel.isWakeLock) {
            mWakeLock = DeviceUtils.wakeLock()
        }
        // Re-checking runs the switch listener, which re-reads the config and restarts the
        // service.
        if(isSetBeforeOpen){
            isSetBeforeOpen=false
            switchServer.isChecked=true
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Releases whichever lock onResume or the screen-wake switch last took.
        DeviceUtils.wakeLockRelease(mWakeLock);
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Killing the process ends everything running in it, not just this screen.
        Process.killProcess(Process.myPid())
    }


    /**
     * MAIN delivery lets the handler touch the switch and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusModel?) {
        if (event == null) return
        val busType = event.busType
        // Unchecking stops the server through the listener. After 3000 ms, if the service is not
        // working, re-checking starts it again with the current config.
        if (busType == EventBusEnum.FTPOpen.type) {
            switchServer.isChecked = false
            Handler(Looper.getMainLooper())
                .postDelayed({
                    if (!FtpService.isServiceWorkFtp(this)) {
                        FtpService.isStartRunning = true
                        switchServer.isChecked = true
                    }

                }, 3000)

        } else if (busType == EventBusEnum.FTPClose.type) {
            // Acts only when the service reports it is working; the uncheck stops it through the
            // listener.
            if (FtpService.isServiceWorkFtp(this)) {
                switchServer.isChecked = false
                FtpService.isStartRunning = true
            }
        }
    }

    /**
     * 获取ftp服务地址和端口信息
     */
    private fun getFtpServerInfo(): String {
        val ftpServerConfig = SpUtils.getFtpServerConfig()
        val stringBuilder = StringBuilder()
        // AddressUtils builds the access address from the configured port.
        stringBuilder.append( "访问路径：" + AddressUtils.getFtpIp(ftpServerConfig.port))
        stringBuilder.append("\n")
        stringBuilder.append( "服务路径：" + ftpServerConfig.path)
        stringBuilder.append("\n")
        // Anonymous mode shows one login line; otherwise the username and password each get a
        // line. Every line ends with a newline, so the text has a trailing newline.
        if (ftpServerConfig.isAnon) {
            stringBuilder.append( "匿名登陆：无需用户名和密码")
            stringBuilder.append("\n")
        } else {
            stringBuilder.append( "登陆用户：" + ftpServerConfig.username)
            stringBuilder.append("\n")
            stringBuilder.append( "登陆密码：" + ftpServerConfig.password)
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The service is stopped before finishing, and onDestroy then kills the process.
        FtpService.stopService(this)
        finish()
    }

    fun showUpdateDialog(model: AppUpdateModel) {
        val mDialog = AlertDialog.Builder(this, R.style.Dialog_Transparent_Theme).create()
        // show() comes first because AlertDialog installs its own content when first shown, which
        // would replace a layout set earlier.
        mDialog.show()
        // upType "0" is an optional update: the dialog can be cancelled and the "no" button is
        // shown. Any other value, such as "1", makes the dialog non-cancelable and hides that
        // button.
        val isForce: Boolean = model.upType != "0"
        val window = mDialog.window
        window!!.setContentView(R.layout.dialog_update)
        mDialog.setCancelable(!isForce)
        mDialog.setCanceledOnTouchOutside(!isForce)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        mDialog.window!!.attributes = params
        // Clears the non-focusable flags so the dialog window can take focus and raise the soft
        // keyboard as requested below.
        mDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        mDialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        val tvText = mDialog.findViewById<TextView>(R.id.tv_text)
        tvText!!.text = model.content
        val tvNo =
            mDialog.findViewById<TextView>(R.id.tv_no)
        tvNo!!.setOnClickListener { mDialog.dismiss() }
        tvNo.visibility = if (isForce) View.GONE else View.VISIBLE
        val tvGo =
            mDialog.findViewById<TextView>(R.id.tv_go)
        // A forced update leaves this dialog open underneath the download progress, so it can
        // never be dismissed.
        tvGo!!.setOnClickListener {
            if (!isForce) {
                mDialog.dismiss()
            }
            showDownloadProgress(model.apkurl)
        }
    }

    fun showDownloadProgress(url: String) {
        // ProgressDialog's default max is 100, so progress values from the download callback are
        // read as percentages. It cannot be cancelled, and finally_ closes it on both success and
        // error.
        val dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.setMessage("正在下载...")
        dialog.progress = 1
        dialog.show()
        HttpUtils.download(url, object : HttpUtils.DownCallBack {
            override fun progress(progress: Int) {
                dialog.progress = progress
            }

            override fun success(file: File) {
                // DeviceUtils installs the downloaded APK file.
                DeviceUtils.installApp(file)
            }

            override fun error(e: Exception) {
                ToastUtils.show(this@MainActivity, "下载异常")
            }

            override fun finally_() {
                dialog.dismiss()
            }
        })
    }

}
