/*
 * Server screen whose layout is driven by data binding to an FtpViewModel built from this
 * activity. The layout reads its state through the bound viewModel variable. Callers open it with
 * the companion startAct.
 */
package com.selrelio.ftp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.selrelio.ftp.model.FtpViewModel
import galnelio.ftp.R
import galnelio.ftp.databinding.ActivityFtpServerBinding

class FtpServerActivity : BaseActivity() {
    lateinit var binding: ActivityFtpServerBinding
    lateinit var ftpViewModel: FtpViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ftp_server)
        // Built directly rather than through a ViewModel provider, so each onCreate creates a
        // fresh instance.
        ftpViewModel = FtpViewModel(this)
        binding.viewModel = ftpViewModel
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = this
    }

    companion object {
        fun startAct(activity: AppCompatActivity) {
            val intent: Intent = Intent(activity, FtpServerActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
