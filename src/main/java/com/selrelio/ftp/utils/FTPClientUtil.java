/*
 * Wraps one Apache Commons Net FTPClient held in a field: login creates, connects and logs it in,
 * and the other instance methods act on that shared client. Listing, download, upload and delete
 * all depend on the server-side working directory. Several methods change that directory and leave
 * it changed, so a call's result can depend on where the previous call left the session. Failures
 * are mostly logged and turned into false, an empty result or no action rather than thrown. The
 * recursive methods walk remote or local trees depth-first.
 */
package com.selrelio.ftp.utils;

import android.text.TextUtils;
import android.util.Log;

import com.selrelio.ftp.ZApp;
import com.selrelio.ftp.model.FtpClientModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * @Description: FTP客户端
 */
public class FTPClientUtil {
    /**
     * The new instance has no client yet, so login must run first: isAviable and closeFTPConnect
     * check ftpClient for null, but the other methods that use it do not.
     */
    public static FTPClientUtil newInstance(){
        return new FTPClientUtil();
    }

    /**
     * The result always comes from isAviable() in the finally block. A resolve failure, connect
     * failure or rejected login all show up as false. An address that does not resolve is handed
     * to connect() as it is, which fails on it too.
     */
    public boolean login(final FtpClientModel ftpClientModel) {
        String ip = ftpClientModel.getAddr();
        try {
            ip = InetAddress.getByName(ftpClientModel.getAddr()).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // A port that is not a number throws NumberFormatException out of login, before ftpClient
        // is replaced.
        int port = Integer.parseInt(ftpClientModel.getPort());
        String userName = ftpClientModel.getUsername();
        String password = ftpClientModel.getPassword();

        int reply;
        // Each call replaces the client that every other instance method uses.
        ftpClient = new FTPClient();

        try {
            ftpClient.enterLocalPassiveMode();
            // The encoding is set before connect so that the greeting, later replies and file
            // names are all decoded with it.
            ftpClient.setControlEncoding(ftpClientModel.getEncoding());
            ftpClient.connect(ip, port);
            // A null or empty user name logs in as "anonymous" with an empty password.
            if (TextUtils.isEmpty(userName)) {
                ftpClient.login("anonymous", "");
            } else {
                ftpClient.login(userName, password);
            }
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // getReplyCode returns the reply to the last command sent, which here is the TYPE
            // command from setFileType.
            reply = ftpClient.getReplyCode(); //获取登录之后的响应码
            if (!FTPReply.isPositiveCompletion(reply)) {
                // Closing the connection here makes isAviable, and so login, return false.
                ftpClient.abort();
                ftpClient.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including a refused connection, only gets logged; the result still
            // comes from the finally block.
            e.printStackTrace();
            Log.i("ZLog", ">>>>>FTP服务器连接登录失败，请检查连接参数是否正确，或者网络是否通畅*********");
        } finally {
            return isAviable(); //判断连接是否可用
        }
    }

    public boolean isAviable() {
        // False before any login, and after closeFTPConnect or a failed login.
        return ftpClient != null && ftpClient.isConnected() && ftpClient.isAvailable(); //网络连接成功且可用
    }

    private FTPClient ftpClient;

    public FTPClient getFtpClient() {
        return ftpClient;
    }

    /**
     * 根据起始路径获取文件列表，并按文件名称进行排序
     *
     * @param startPath
     * @return
     */
    public List<FTPFile> listFilesOrderName(String startPath) {
        // listFiles gives an empty array on failure, so the result is then an empty list.
        FTPFile[] files = listFiles(startPath);
        List<FTPFile> dirs = new ArrayList<FTPFile>();
        List<FTPFile> plainFiles = new ArrayList<FTPFile>();
        for (int i = 0; i < files.length; i++) {
            FTPFile file = files[i];
            // Anything that is not a directory, links included, is sorted with the plain files.
            if (file.isDirectory()) {
                dirs.add(file);
            } else {
                plainFiles.add(file);
            }
        }

        //文件根据文件名进行排序
        Collections.sort(dirs, new Comparator<FTPFile>() {
            @Override
            public int compare(FTPFile object1, FTPFile object2) {
                // The Collator compares names by Chinese-locale rules rather than by raw character
                // codes.
                return Collator.getInstance(java.util.Locale.CHINA).compare(object1.getName(), object2.getName());
            }
        });

        //文件根据文件名进行排序
        Collections.sort(plainFiles, new Comparator<FTPFile>() {
            @Override
            public int compare(FTPFile object1, FTPFile object2) {
                return Collator.getInstance(java.util.Locale.CHINA).compare(object1.getName(), object2.getName());
            }
        });

        // Directories come first, then files. For example, a directory "docs" and files "b.txt"
        // and "a.txt" give docs, a.txt, b.txt.
        dirs.addAll(plainFiles);
        return dirs;
    }

    /**
     * 获取文件列表
     *
     * @param startPath
     * @return
     */
    public FTPFile[] listFiles(String startPath) {
        try {
            if (TextUtils.isEmpty(startPath)) {
                // A null or empty path lists the current working directory.
                return ftpClient.listFiles();
            } else {
                return ftpClient.listFiles(startPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A listing error and an empty directory both give this same empty array.
        return new FTPFile[0];
    }

    /**
     * 关闭ftp连接
     */
    public FTPClient closeFTPConnect() {
        try {
            if (ftpClient != null && ftpClient.isConnected()) {
                // ABOR is sent first to stop any transfer, then the socket is closed.
                ftpClient.abort();
                ftpClient.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The client is returned even after disconnecting, not null, so isAviable reports false
        // afterwards.
        return ftpClient;
    }

    /**
     * 从FTP服务器上下载单个文件
     *
     * @param local  本地的路径，不包括文件名
     * @param remote 连接FTP中的文件绝对路径，包含文件后缀
     */
    public void downloadSingleFile(String local, String remote, String split) {
        OutputStream fileOutputStream;
        if (ftpClient.isConnected() && ftpClient.isAvailable()) {//是否连接FTP服务器
            String workDirectory = "/";
            // Both paths must be non-empty; otherwise nothing is downloaded.
            if (!TextUtils.isEmpty(local) && !TextUtils.isEmpty(remote)) {
                try {
                    // Only the first entry of the listing is used, and only a regular file is
                    // downloaded. A directory or a missing path does nothing: a directory lists
                    // its children, so it is told apart, as in deleteServerFiles, by entering it.
                    FTPFile[] files = ftpClient.listFiles(remote);
                    FTPFile ftpFile = null;
                    if (files.length >= 1 && !ftpClient.changeWorkingDirectory(remote)) {
                        ftpFile = files[0];
                    }
                    if (ftpFile != null && ftpFile.isFile()) {
                        // The remote path is recreated under local. For example, local
                        // "/sdcard/dl", remote "/pub/a.txt" and split "/" give
                        // "/sdcard/dl/pub/a.txt".
                        File localFile = new File(local, remote.replace(split, "/"));
                        if (!isWithinDirectory(new File(local), localFile)) {
                            Log.i("ZLog", "skip download, local path outside target directory: " + remote);
                            return;
                        }
                        // Missing parent directories are created so that the FileOutputStream can
                        // open the file.
                        if (!localFile.getParentFile().exists()) {
                            localFile.getParentFile().mkdirs();
                        }
                        fileOutputStream = new FileOutputStream(localFile);
                        // For example, "/pub/a.txt" gives "/pub", "/a.txt" gives "" (which becomes
                        // "/" below), and "a.txt" gives "/".
                        String workingDirectory = (remote.contains("/") ? remote.substring(0, remote.lastIndexOf("/")) : workDirectory);


                        if (TextUtils.isEmpty(workingDirectory)) {
                            workingDirectory = workDirectory;
                        }
                        try {
                            //更改工作目录
                            ftpClient.changeWorkingDirectory(workingDirectory);
                            Log.i("ZLog","start download file name="+ftpFile.getName());
                            // The file is fetched by its bare name, which resolves inside the
                            // directory entered just above.
                            ftpClient.retrieveFile(ftpFile.getName(), fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            // The stream is closed even when the transfer throws. The IOException
                            // is then caught below, and whatever was written stays on disk.
                            fileOutputStream.close();
                        }
                        Log.i("ZLog","end download file name="+ftpFile.getName());
                        System.out.println(">>>>>FTP服务器文件下载完毕*********" + ftpFile.getName());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("ZLog",remote+"error\n"+e.toString());
                }
            } else {
                System.out.println(">>>>>下载时遇到本地存储路径或者ftp服务器文件路径为空，放弃...*********");
            }
        } else {
            System.out.println(">>>>>FTP服务器连接已经关闭或者连接无效*********");
        }
    }


    /**
     * Checks that target lies strictly below baseDir once both paths are resolved.
     */
    private static boolean isWithinDirectory(File baseDir, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so "/sdcard/dl/../x" is compared as
        // "/sdcard/x".
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops "/sdcard/dl2/x" from matching base "/sdcard/dl".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    public void uploadDirBack(List<String> allDir) {
        try {
            ftpClient.changeWorkingDirectory("");
            Log.i("ZLog", "uploadDirBack" + (false));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 逐级创建目录
     *
     * @param ftpClientModel
     * @param file
     * @return
     */
    public List<String> uploadDir(final FtpClientModel ftpClientModel, File file, final List<String> allPath) {
        List<String> childPath = new ArrayList<>();
        // Gives one app-specific directory per storage volume; only the "root" branch below uses
        // them.
        File[] externalFilesDirs = ZApp.Companion.instance().getExternalFilesDirs("mounted");
        String currentFilePath = file.getAbsolutePath();
        // For "root", the app-specific suffix is cut off each external files dir to get its
        // storage root. For example "/storage/emulated/0/Android/data/com.selrelio.ftp/files/mounted"
        // gives "/storage/emulated/0". The first root found in the path is then removed, so
        // "/storage/emulated/0/DCIM/a.jpg" becomes "/DCIM/a.jpg".
        if ("root".equals(ftpClientModel.getPath())) {//如果是根目录需要特殊处理
            for (int i = 0; i < externalFilesDirs.length; i++) {
                String removePath = externalFilesDirs[i].getAbsolutePath().replace("/Android/data/com.selrelio.ftp/files/mounted", "");
                if (currentFilePath.contains(removePath)) {
                    currentFilePath = currentFilePath.replace(removePath, "");
                    break;
                }
            }
        } else {
            // For example, with path "/sdcard/Music" and file "/sdcard/Music/a/b.mp3", the
            // stripped path "/a/b.mp3" is cut down to its last segment, "/b.mp3".
            currentFilePath = currentFilePath.replace(ftpClientModel.getPath(), "");
            if (currentFilePath.contains("/")) {
                String[] temp = currentFilePath.split("/");
                currentFilePath = "/" + temp[temp.length - 1];
            }
        }
        try {
            // allPath counts from "/", wherever a download, listing or delete left the session.
            ftpClient.changeWorkingDirectory("/");
            for (int i = 0; i < allPath.size(); i++) {
                String p = allPath.get(i);
                // The makeDirectory result is ignored, so a directory that already exists is
                // simply entered.
                ftpClient.makeDirectory(p);
                ftpClient.changeWorkingDirectory(p);
            }
            // A leading "/" makes segments[0] empty. For example, "/DCIM/Camera/a.jpg" gives "",
            // "DCIM", "Camera", "a.jpg".
            String[] segments = currentFilePath.split("/");
            File currentFile = new File(currentFilePath);
            boolean isFile = true;
            if (currentFile.isDirectory()) {
                isFile = false;
            }
            int length = segments.length;
            if (isFile) {
                // In that example the count drops from 4 to 3, so only DCIM and Camera are created
                // and the file name is left out.
                length = segments.length - 1;
            }
            if (!ftpClient.isConnected() || !ftpClient.isAvailable()) {
                System.out.println(">>>>>FTP服务器连接已经关闭或者连接无效*****放弃文件上传****");
            }
            if ((file == null) || (!file.exists())) {
                System.out.println(">>>>>待上传文件为空或者文件不存在*****放弃文件上传****");
            }
            Log.i("ZLog", "pp====>" + ftpClient.printWorkingDirectory());
            // Starts at 1 to skip the empty first segment, creating and entering one level at a
            // time.
            for (int i = 1; i < length; i++) {
                String p = segments[i];
                childPath.add(p);
                ftpClient.makeDirectory(p);
                ftpClient.changeWorkingDirectory(p);
            }
            Log.i("ZLog", "pp2====>" + ftpClient.printWorkingDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds only the levels created below allPath. It is empty if an exception came before the
        // loop.
        return childPath;
    }


    /**
     * 上传文件
     *
     * @return
     */
    public boolean uploadFiles(File uploadFile) {
        Log.i("ZLog", "uploadFiles====>" + uploadFile.getAbsolutePath());
        boolean flag = false;
        if (!ftpClient.isConnected() || !ftpClient.isAvailable()) {
            System.out.println(">>>>>FTP服务器连接已经关闭或者连接无效*****放弃文件上传****");
            return false;
        }
        if ((uploadFile == null) || (!uploadFile.exists())) {
            System.out.println(">>>>>待上传文件为空或者文件不存在*****放弃文件上传****");
            return false;
        }
        try {
            // The directory is made and entered under the current working directory, which
            // uploadDir or the enclosing recursive call has set.
            if (uploadFile.isDirectory()) {
                Log.i("ZLog", "uploadFile.getName()==" + uploadFile.getName());
                ftpClient.makeDirectory(uploadFile.getName());//创建文件夹
                ftpClient.changeWorkingDirectory(uploadFile.getName());//更该工作目录
                File[] children = uploadFile.listFiles();
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    if (child.isDirectory()) {
                        Log.i("ZLog", "loopFile==" + child.getAbsolutePath());
                        // The recursive call enters the child directory, and
                        // changeToParentDirectory brings the session back here for the remaining
                        // children. The top-level call itself never steps back out.
                        uploadFiles(child);
                        ftpClient.changeToParentDirectory();
                    } else {
                        boolean r;
                        // try-with-resources closes the local stream whether storeFile succeeds or
                        // throws.
                        try (FileInputStream fileInputStream = new FileInputStream(child)) {
                            r = ftpClient.storeFile(child.getName(), fileInputStream);
                        }
                        String uploadResult = r ? "成功" : "失败";
                        System.out.println(">>>>>文件上传" + uploadResult + "****" + child.getPath());
                        // 目录的结果取最后一个上传文件的结果
                        flag = r;
                    }
                }
            } else {
                boolean r;
                try (FileInputStream fileInputStream = new FileInputStream(uploadFile)) {
                    Log.i("ZLog", "uploadFile.getName()=22=" + uploadFile.getAbsolutePath());
                    // The file is stored under its own name in the current working directory.
                    r = ftpClient.storeFile(uploadFile.getName(), fileInputStream);
                }
                flag = r;
                String uploadResult = flag ? "成功" : "失败";
                System.out.println(">>>>>文件上传" + uploadResult + "****" + uploadFile.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // False on an IOException, or for a directory with no plain files at any depth it handles
        // itself.
        return flag;
    }


    /**
     * 递归遍历出目录下面所有文件
     *
     * @param startPath
     * @param pathList
     */
    public List<String> loopServerPath(String startPath, List<String> pathList) {
        if (ftpClient.isConnected() && ftpClient.isAvailable()) {
            try {
                // After this the listing and the paths built below are relative to startPath.
                ftpClient.changeWorkingDirectory(startPath);
                FTPFile[] ftpFiles = ftpClient.listFiles();
                if ((ftpFiles != null) && (ftpFiles.length > 0)) {
                    for (FTPFile ftpFile : ftpFiles) {
                        if (ftpFile.isFile()) {
                            // File.separator is "/" on Android. For example, "/pub" holding a.txt
                            // and a directory d with b gives "/pub/a.txt" and "/pub/d/b".
                            pathList.add(startPath + File.separator + ftpFile.getName());
                        } else {
                            // The recursion moves the working directory, but this loop's array is
                            // already fetched and its paths are built from startPath, so the
                            // iteration is unaffected.
                            loopServerPath(startPath + File.separator + ftpFile.getName(), pathList);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("ftp 连接已经关闭或者连接无效......");
        }

        // Returns the same list it was given, with the file paths appended.
        return pathList;
    }

    /**
     * 删除ftp服务器上的文件
     *
     * @param startPath
     */
    public void deleteServerFiles(String startPath) {
        if (ftpClient.isConnected() && ftpClient.isAvailable()) {
            try {
                // A successful change of directory is how a directory is told apart from a file.
                if (ftpClient.changeWorkingDirectory(startPath)) {//如果是一个目录
                    for (FTPFile ftpFile : ftpClient.listFiles()) {
                        System.out.println("----------------::::" + ftpClient.printWorkingDirectory());
                        if (ftpFile.isFile()) {
                            // The bare name works because the session is in this directory. Each
                            // recursive call ends with changeToParentDirectory, which brings it
                            // back here.
                            boolean r = ftpClient.deleteFile(ftpFile.getName());
                            String deleteResult = (r ? "成功" : "失败");
                            if (r) {
                                System.out.println(">>>>>删除服务器文件" + deleteResult + "****" + ftpFile.getName());
                            } else {
                                System.out.println(">>>>>删除服务器文件失败****" + ftpFile.getName());
                            }
                        } else {
                            // The child's path is made absolute from the current directory, since
                            // the recursion changes into it directly.
                            deleteServerFiles(ftpClient.printWorkingDirectory() + "/" + ftpFile.getName());
                        }
                    }
                    // The path is captured before stepping up to the parent, where the directory
                    // is then removed by that absolute path.
                    String removePath = ftpClient.printWorkingDirectory();
                    ftpClient.changeToParentDirectory();
                    ftpClient.removeDirectory(removePath);
                } else {
                    // Taken when the path cannot be entered as a directory, so it is deleted as a
                    // file, using the path exactly as given.
                    boolean r = ftpClient.deleteFile(startPath);
                    String deleteResult = (r ? "成功" : "失败");
                    if (r) {
                        System.out.println(">>>>>删除服务器文件" + deleteResult + "****" + startPath);
                    } else {
                        System.out.println(">>>>>删除服务器文件失败****" + startPath);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            System.out.println(">>>>>FTP服务器连接已经关闭或者连接无效*****放弃文件上传****");
        }
    }
}
