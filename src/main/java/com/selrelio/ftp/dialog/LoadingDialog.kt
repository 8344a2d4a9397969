/*
 * A loading dialog that shows one message, using the default text whenever it is given an empty
 * message. setMessage stores the text, and once initView has found tv_message it also writes the
 * text to the view, so it can update a dialog already on screen. showLoading creates the dialog,
 * sets its message and shows it in one call.
 */
package com.selrelio.ftp.dialog

import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView
import com.selrelio.ftp.ui.activity.BaseActivity
import galnelio.ftp.R

class LoadingDialog : BaseDialogFragment() {

    private var tvMsg: TextView? = null

    private var message: String = "正在加载中"
    fun setMessage(msg: String): LoadingDialog {
        if (!TextUtils.isEmpty(msg)) {
            message = msg
        }
        if (tvMsg != null) {
            tvMsg!!.text = message
        }
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_loading
    }

    override fun initView(dialog: Dialog) {
        tvMsg = findDialogViewById(R.id.tv_message)
        if (tvMsg != null) {
            tvMsg!!.text = message
        }
    }

    companion object {

        fun showLoading(activity: BaseActivity, msg: String = ""): LoadingDialog {
            val dialog = LoadingDialog().setMessage(msg)
            dialog.showDialog(activity)
            return dialog
        }
    }
}
