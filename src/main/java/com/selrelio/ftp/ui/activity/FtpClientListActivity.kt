/*
 * Shows the saved FTP client entries as a single-column list and keeps it in step with the
 * database by observing the DAO's queryAll result. A footer row opens the add screen. Tapping a
 * row opens that client, and a long press offers a two-entry dialog to edit or delete it. The
 * delete runs on an IO coroutine and leaves the adapter alone, so any change to the list has to
 * arrive through the observer.
 */
package com.selrelio.ftp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrelio.ftp.db.DbHelper
import com.selrelio.ftp.dialog.ListDialog
import com.selrelio.ftp.dialog.ListDialog.ListDialogModel
import com.selrelio.ftp.model.FtpClientModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import galnelio.ftp.R
import galnelio.ftp.databinding.ActivityFtpClientListBinding

class FtpClientListActivity : BaseActivity() {

    /**
     * 数据绑定
     */
    lateinit var mBinding: ActivityFtpClientListBinding

    /**
     * RecycleView 适配器
     */
    lateinit var mAdapter: ClientListAdapter

    /**
     * Set-up order matters: the adapter must exist and be attached before the footer, the observer
     * and the click listeners are added to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ftp_client_list)
        mAdapter = ClientListAdapter()
        // A span count of 1 makes the grid a plain vertical list.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        mBinding.recyclerView.adapter = mAdapter

        // The footer opens the add screen with no model, unlike the edit entry below, which passes
        // the chosen client.
        val footerView: View = getFooterView(View.OnClickListener { FtpClientAddActivity.startActAdd(this@FtpClientListActivity) }, mBinding.recyclerView)
        mAdapter.addFooterView(footerView)

        // Both safe calls mean a null DAO or query leaves the list empty with no error. The
        // observer is tied to this activity's lifecycle.
        DbHelper.getDatabase(this).ftpClientDao()?.queryAll()?.observe(this, object : Observer<List<FtpClientModel>> {

            override fun onChanged(t: List<FtpClientModel>) {
                // Each emission replaces the whole adapter list with a mutable copy of the query
                // result.
                mAdapter.setNewInstance(t.toMutableList())
            }

        })

        mAdapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the adapter's current data, so it selects the client shown
                // in the tapped row.
                FtpClientActivity.startAct(this@FtpClientListActivity, mAdapter.data[position])
            }

        })

        mAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {

            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                // Taken now: the list may be refreshed before an entry is chosen.
                val model = mAdapter.data[position]
                val listDialogModelList: MutableList<ListDialogModel> = ArrayList()
                listDialogModelList.add(ListDialogModel("编辑"))
                listDialogModelList.add(ListDialogModel("删除"))
                ListDialog()
                    .setList(listDialogModelList)
                    .setOnItemClickListener(object: ListDialog.OnItemClickListener {
                        override fun onItemClick(itemPosition: Int, item: ListDialogModel) {
                            // First entry edits the client, the other one deletes it
                            if (itemPosition == 0) {
                                // Passes the captured model to open the add screen in edit mode
                                // for that client.
                                FtpClientAddActivity.startAct(this@FtpClientListActivity, model)
                            } else {
                                // The delete runs off the main thread in GlobalScope, so it is not
                                // cancelled if the activity closes first.
                                GlobalScope.launch(Dispatchers.IO) {
                                    DbHelper.getDatabase(this@FtpClientListActivity).ftpClientDao()?.delete(model)
                                }
                            }
                        }
                    })
                    .showDialog(this@FtpClientListActivity)
                // Returning true reports the long press as handled.
                return true
            }
        })
    }

    class ClientListAdapter: BaseQuickAdapter<FtpClientModel, BaseViewHolder>(
        R.layout.rv_item_client_list, ArrayList()) {
        override fun convert(holder: BaseViewHolder, item: FtpClientModel) {
            // TextUtils.isEmpty is true for null or "", so a client with ftpName "" shows its addr
            // both as the name and in tv_ip.
            holder.setText(R.id.tv_name, if (TextUtils.isEmpty(item.ftpName)) item.addr else item.ftpName)
            holder.setText(R.id.tv_ip, item.addr)
            holder.setText(R.id.tv_path, item.path)
        }

    }

    /**
     * Inflating with the RecyclerView as parent but attachToRoot false applies its layout params
     * without adding the view; the adapter adds it.
     */
    private fun getFooterView(listener: View.OnClickListener, parent: RecyclerView): View {
        val footerView: View =
            getLayoutInflater().inflate(R.layout.footer_view, parent, false)
        footerView.setOnClickListener(listener)
        return footerView
    }

    companion object {
        /**
         * Opens the list with no extras; the content comes only from the database.
         */
        fun startAct(activity: BaseActivity) {
            val intent: Intent = Intent(activity, FtpClientListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
