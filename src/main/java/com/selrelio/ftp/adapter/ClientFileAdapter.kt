package com.selrelio.ftp.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrelio.ftp.model.PathModel
import com.selrelio.ftp.utils.FileSizeUtil
import galnelio.ftp.R

/**
 * Selection state is kept in PathModel.isSelect, not in the reused row views.
 */
class ClientFileAdapter : BaseQuickAdapter<PathModel, BaseViewHolder>(R.layout.rv_item_client_file, ArrayList()) {
    init {
        addChildClickViewIds(R.id.checkbox)
    }

    override fun convert(holder: BaseViewHolder, item: PathModel) {
        holder.setImageResource(R.id.iv_fileType, item.fileTypeImgResId)
        holder.setText(R.id.tv_name, item.name)
        // Description and formatted size share one line, separated by four spaces.
        holder.setText(R.id.tv_desc, item.desc + "    " + FileSizeUtil.formatFileSize(item.size))

        val view = holder.getView<CheckBox>(R.id.checkbox)
        // Restored from the model on every bind because rows are recycled. The previous item's
        // listener goes first, so that restoring the box does not write to that item.
        view.setOnCheckedChangeListener(null)
        view.isChecked = item.isSelect
        view.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isSelect = isChecked
        }
    }
}
