/*
 * Screen for adding or editing an FTP client entry, wired to FtpClientAddViewModel through data
 * binding. The two companion helpers start it either empty for adding, or with an FtpClientModel
 * passed as an intent extra for editing.
 */
package com.selrelio.ftp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selrelio.ftp.model.FtpClientAddViewModel
import com.selrelio.ftp.model.FtpClientModel
import galnelio.ftp.R
import galnelio.ftp.databinding.ActivityFtpClientAddBinding

class FtpClientAddActivity : BaseActivity() {

    /**
     * lateinit, so it must not be read before onCreate has set the content view.
     */
    lateinit var mBinding: ActivityFtpClientAddBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityFtpClientAddBinding>(this, R.layout.activity_ftp_client_add)
        mBinding.viewModel = FtpClientAddViewModel(this)
        mBinding.lifecycleOwner = this
    }

    companion object {
        fun startActAdd(activity: BaseActivity) {
            activity.startActivity(Intent(activity, FtpClientAddActivity::class.java))
        }

        fun startAct(activity: BaseActivity, ftpClientModel: FtpClientModel) {
            val intent = Intent(activity, FtpClientAddActivity::class.java)
            // The model goes under the key "FtpClientModel"; whoever reads it must use the same
            // string.
            intent.putExtra("FtpClientModel", ftpClientModel)
            activity.startActivity(intent)
        }
    }
}
