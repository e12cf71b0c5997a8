/*
 * Lazily created singleton that a host game calls once with its Activity, a channel string and an
 * icon resource id. initalize stores these and decides whether to broadcast a launcher shortcut
 * titled 我的游戏 that opens MGameAct. It then registers the game's package name through the content
 * provider at DataInfos.CON_URI. The shortcut decision depends on a yk.txt marker in the external
 * download directory, which holds the package name of the app that claimed the shortcut. The
 * marker is rewritten with the current package when it is absent or when its owner is no longer
 * installed.
 */
package com.landarel.mzmygamesdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class MZMyGameSDK {
	private final String TITLE = "我的游戏";
	/**
	 * Computed when the singleton is constructed; it ends with a separator so file names can be
	 * appended directly.
	 */
	private final String SD_CARD = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
	private Activity context;
	private int icon;
	/**
	 * Static so MGameAct can read the channel without holding the instance.
	 */
	public static String channels;// 能获取到渠道
	private static MZMyGameSDK mz = null;
	
	private MZMyGameSDK(){
		
	}
	
	public static MZMyGameSDK getInstance(){
		if(mz == null)
			mz = new MZMyGameSDK();
		return mz;
	}
	
	/**
	 * 初始化
	 */
	public void initalize(Activity context, String channel, int icon){
		// context must be stored before createSC, because every helper below reads it.
		this.context = context;
		this.icon = icon;
		MZMyGameSDK.channels = channel;// 渠道
		// 初始化执行图标显示等功能
		getSdcardDir();// 获取sd卡目录
		createSC();
		// 将本游戏加入我的游戏列表(包名唯一,重复启动不会重复加入)
		ContentValues values = new ContentValues();
		values.put("pkgName", context.getPackageName());
		context.getContentResolver().insert(DataInfos.CON_URI, values);
	}
	
	/**
	 * 创建【我的游戏】图标
	 */
	private void createSC(){
		// sd卡指定文件目录存在yk.txt文件,读取文件内容,通过内容查找pkgName应用,如果找到,则显示我的游戏图标
		if(isFileExists(SD_CARD, "yk.txt")){
			String msg = readSdcardFile(SD_CARD + "yk.txt");
			// Marker written by this same game: only make sure the shortcut exists.
			if(msg.equals(context.getPackageName())){
				if(!hasShortCut())
					shortCut();
			}else{
				// Marker belongs to another game that is still installed, so the shortcut is added
				// only if the launcher lacks one.
				if(checkInstall(msg)){
					if(!hasShortCut())
						shortCut();
				}else{
					// The marker's owner is gone, so the marker is removed and showSC claims it
					// for this package.
					deleteFile(SD_CARD + "yk.txt");
					showSC();
				}
			}
		}else{
			showSC();
		}
	}
	
	/**
	 * 检测含有某包名的程序是否安装在手机上
	 */
	private boolean checkInstall(String pkgName){
		boolean isInstall = false;// 默认没有安装
		PackageManager pkgManager = context.getPackageManager();
		try {
			// A missing package throws NameNotFoundException, which is caught, so false is
			// returned.
			PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, 0);
			if (pkgInfo != null) {
				//存在
				isInstall = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isInstall;
	}
	
	/**
	 * 是否有【我的游戏】图标
	 * @return
	 */
	private boolean hasShortCut(){
		boolean isInstall = false;
		ContentResolver cr = context.getContentResolver();
		// The launcher's settings authority is found by scanning installed providers; if none
		// matches, AUTHORITY is null and the URI is built with "null" as its authority.
		String AUTHORITY = getAuthorityFromPermission("com.android.launcher.permission.READ_SETTINGS");
		Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
		// Matches on title only, so any favorite named 我的游戏 counts.
		Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?",
				new String[] { TITLE }, null);
		if (c != null && c.moveToFirst()) {
			isInstall = true;
		}
		if (c != null)
			c.close();
		return isInstall;
	}
	
	@SuppressWarnings("deprecation")
	private String getAuthorityFromPermission(String permission) {
		List<PackageInfo> pkgInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
		if(pkgInfos != null){
			for(PackageInfo pkg : pkgInfos){
				ProviderInfo[] pros = pkg.providers;
				if(pros != null){
					for(ProviderInfo pro : pros){
						// The read permission is checked before the write permission, and the
						// first matching provider in the installed-package order wins.
						if(permission.equals(pro.readPermission)) 
							return pro.authority;
						if(permission.equals(pro.writePermission)) 
							return pro.authority;
					}
				}
			}		
		}
		return null;
	}
	
	private void showSC() {
		if(!hasShortCut())
			shortCut();
		try {
			// The marker is written even when the shortcut already existed; a write failure is
			// only printed.
			save2SDCard(SD_CARD,"yk.txt",context.getPackageName());// 将包名写入到SD卡
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void deleteFile(String filename){
        File file = new File(filename);
        if (file.isFile() && file.exists()) 
            file.delete();
	}
	
	private String readSdcardFile(String filename){
        String msg="";
        try{
	        FileInputStream in = new FileInputStream(filename);
	        // available() is taken as the whole file size and read in one call; any exception
	        // leaves msg at its initial value.
	        int length = in.available();
	        byte [] buffer = new byte[length];
	        in.read(buffer);
	        msg = EncodingUtils.getString(buffer, "UTF-8");
	        in.close();
        }catch(Exception e){
        	e.printStackTrace();
        }  
        return msg;
    }  
	
	/**
	 * 得到SD卡目录
	 * @return
	 */
	private String getSdcardDir(){	
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? SD_CARD : null;	
	}
	
	private void save2SDCard(String dir,String filename,String content) throws Exception{
		File file = new File(SD_CARD, filename);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes());
		out.close();
	}
	
	/**
	 * 查看文件是否存在
	 * @param dir
	 * @param filename
	 * @return
	 */
	private boolean isFileExists(String dir,String filename){
		File file = new File(SD_CARD, filename);
		return file.exists();
 
	}
	
	private void shortCut(){
		Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Parcelable scIcon = Intent.ShortcutIconResource.fromContext(context, icon);
		Intent myIntent = new Intent("android.intent.action.VIEW");
		// An explicit class target, so the shortcut always opens MGameAct in this app.
		myIntent.setClass(context, MGameAct.class);
		
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, TITLE);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, scIcon);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
		
		context.sendBroadcast(addIntent);
	}
}
