/*
 * Binds PathModel rows for a path picker. Each row shows the name, localDesc and type icon, and
 * the root layout's selected state follows item.isSelect. In Directory mode the checkbox is hidden
 * and its listener is left alone; in other modes it is restored from the model and writes changes
 * back to isSelect.
 */
package com.selrelio.ftp.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrelio.ftp.model.DialogType
import com.selrelio.ftp.model.PathModel
import galnelio.ftp.R

class PathSelectAdapter : BaseQuickAdapter<PathModel, BaseViewHolder>(R.layout.rv_item_path_select, ArrayList()) {

    /**
     * A plain var with no notify call, so it should be set before rows are bound; changing it
     * later does not redraw visible rows.
     */
    var dialogType = DialogType.File

    init {
        addChildClickViewIds(R.id.checkbox)
    }

    override fun convert(holder: BaseViewHolder, item: PathModel) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc, item.localDesc)
        holder.getView<LinearLayout>(R.id.ll_root).isSelected = item.isSelect
        holder.setImageResource(R.id.iv_fileType, item.fileTypeImgResId)
        val view = holder.getView<CheckBox>(R.id.checkbox)
        if (dialogType == DialogType.Directory) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // A recycled row still has the previous item's listener, which must not see this change.
            view.setOnCheckedChangeListener(null)
            view.isChecked = item.isSelect
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                item.isSelect = isChecked
            }
        }
    }
}
