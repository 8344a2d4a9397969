/*
 * Lets the user browse folders on external storage, starting at its root. Every folder change goes
 * through getFileDir: it shows the path in the header, records it in pathList and refills the
 * adapter with that folder's subfolders. Tapping a row opens that subfolder. Back steps through
 * pathList in reverse before the screen closes.
 */
package com.selrelio.ftp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrelio.ftp.adapter.PathSelectAdapter
import com.selrelio.ftp.model.PathModel
import java.io.File
import galnelio.ftp.R

class PathSelectActivity(): BaseActivity(){
    lateinit var mAdapter: PathSelectAdapter
    lateinit var mRecyclerView: RecyclerView
    /**
     * Visited folder paths in order of first visit; onBackPressed pops entries from the end.
     */
    lateinit var pathList:MutableList<String>
    lateinit var tvPath:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_path_select)
        pathList = ArrayList<String>()
        mRecyclerView = findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = PathSelectAdapter()
        mRecyclerView.adapter = mAdapter

        // Must run before getFileDir, which writes to tvPath.
        initView()
        val path = Environment.getExternalStorageDirectory().absolutePath
        getFileDir(path)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            var path = mAdapter.data[position].path
            getFileDir(path)
        }

    }
    companion object{
        fun startAct(activity: BaseActivity){
            val intent = Intent(activity,PathSelectActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_select).setOnClickListener {
            Toast.makeText(this,"选择路径"+pathList.last(),Toast.LENGTH_SHORT).show()
        }
        tvPath = findViewById<TextView>(R.id.tv_path)
    }

    /**
     * Plain files are skipped, so only subfolders become rows. If listFiles returns null, as for a
     * non-folder or unreadable path, the list shown is empty.
     */
    private fun getFileDir(filePath: String) { // 1. 创建一个file对象 传入文件夹路径(必须是文件夹)
        tvPath.setText(filePath)

        // A path that is already present is not added again, so each path appears once.
        if (!pathList.contains(filePath)){
            pathList.add(filePath)
        }
        var dataList = ArrayList<PathModel>()
        val file = File(filePath)
        // 2. 获取文件夹中所有子文件的File对象
        val fileList = file.listFiles()
        // 3. 遍历数组中的File对象
        if (null != fileList) {
            for (f in fileList) {
                // 1. 判断是否为文件夹
                if (f.isDirectory) {
                    var pathModel = PathModel()
                    pathModel.name = f.name
                    pathModel.path = f.path
                    dataList.add(pathModel)
                }
            }
        }
        mAdapter.setNewInstance(dataList)
    }



    override fun onBackPressed() {
        // For example, with root, A and A/B stored, back removes A/B and reloads A. With only the
        // root left, the activity closes.
        if (pathList.size > 1){
            pathList.removeLast()
            getFileDir(pathList.last())
        }else{
            super.onBackPressed()
        }
    }



}
