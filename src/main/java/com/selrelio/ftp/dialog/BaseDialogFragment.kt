/*
 * A base for full-screen dialog fragments, where subclasses give a layout through getLayoutId and
 * bind views in initView. onCreateDialog builds a styled Dialog with no title and sets the layout.
 * It lets back and outside touches cancel it, stretches its window to the parent, stores it, then
 * calls initView. findDialogViewById reads from that stored dialog, so it works only from initView
 * onward.
 */
package com.selrelio.ftp.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import galnelio.ftp.R

abstract class BaseDialogFragment : DialogFragment() {
    private lateinit var _dialog:Dialog

    fun showDialog(activity: AppCompatActivity): BaseDialogFragment {
        // Showing is skipped for a finishing or destroyed activity, and the fragment is still
        // returned without being shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            show(activity.supportFragmentManager, "")
        }
        return this
    }

    fun dismissDialog(){
        // Lets the dialog be dismissed after the host has saved its state, where dismiss() would
        // throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = activity!!
        val dialog = Dialog(context, R.style.dialog_style)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置对话框内容
        dialog.setContentView(getLayoutId())
        //点击对话框外取消,可以根据情况设置
        dialog.setCanceledOnTouchOutside(true)
        //点击返回键取消
        isCancelable = true

        //设置宽高铺满
        val window: Window = dialog.window!!
        val windowLayoutParams = window.attributes
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowLayoutParams

        _dialog = dialog

        //设置内容
        initView(dialog)

        return dialog
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(dialog:Dialog)

    open fun <T : View?> findDialogViewById(@IdRes id: Int): T {
        return _dialog.findViewById<T>(id) as T
    }

}
