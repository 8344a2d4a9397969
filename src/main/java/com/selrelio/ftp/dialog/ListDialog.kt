/*
 * A list picker with a title. Callers chain setList, setTitle and setOnItemClickListener before
 * showDialog, and initView reads that state when the dialog is created. setList appends to list
 * rather than replacing it, so two calls show both lists. A tap first dismisses the dialog, then
 * reports the position and item to the listener if one is set.
 */
package com.selrelio.ftp.dialog

import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import galnelio.ftp.R

class ListDialog : BaseDialogFragment() {

    var list: MutableList<ListDialogModel> = arrayListOf()
    private var onItemClickListener: OnItemClickListener? = null
    private var mTitle = ""


    @JvmName("setList_2")
    fun setList(list: List<ListDialogModel>): ListDialog {
        this.list.addAll(list)
        return this
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener): ListDialog {
        this.onItemClickListener = onItemClickListener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_list
    }

    override fun initView(dialog: Dialog) {
        val recyclerView = findDialogViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is given list itself, so items added before the dialog is created are the
        // ones shown.
        val listAdapter = ListAdapter(list)
        recyclerView.adapter = listAdapter
        listAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            dismissDialog()
            onItemClickListener?.onItemClick(i, listAdapter.getItem(i))
        }
        val tvTitle = findDialogViewById<TextView>(R.id.tv_title)
        // An empty title leaves whatever text the layout declares for tv_title.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.text = mTitle
        }
    }

    fun setTitle(title: String): ListDialog {
        mTitle = title
        return this
    }

    interface OnItemClickListener {
        fun onItemClick(itemPosition: Int, item: ListDialogModel)
    }

    class ListAdapter(list: MutableList<ListDialogModel>) :
        BaseQuickAdapter<ListDialogModel, BaseViewHolder>(R.layout.rv_item_list, list) {
        override fun convert(holder: BaseViewHolder, item: ListDialogModel) {
            holder.setText(R.id.textView, item.name)
        }
    }

    data class ListDialogModel(
        val name: String
    )
}
