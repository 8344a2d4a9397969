/*
 * Shows the dynamic domain settings screen by inflating its data-binding layout and attaching a
 * DynamicDomainViewModel bound to this activity.
 */
package com.selrelio.ftp.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selrelio.ftp.model.DynamicDomainViewModel
import galnelio.ftp.R
import galnelio.ftp.databinding.ActivityDynamicDomainBinding

/**
 * 动态域名配置界面
 */
class DynamicDomainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityDynamicDomainBinding>(this, R.layout.activity_dynamic_domain)
        binding.viewModel = DynamicDomainViewModel(this)
        // Making the activity the lifecycle owner lets LiveData used in the layout's binding
        // expressions update the views.
        binding.lifecycleOwner = this
    }
}
