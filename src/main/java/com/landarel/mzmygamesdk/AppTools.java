/*
 * Shows the games listed by the provider at DataInfos.CON_URI in a four-column grid, each cell an
 * icon over a label. The constructor reads the package names once, then sets itself as the grid's
 * adapter and item click listener. A tap launches the game if it can be started. Otherwise it
 * opens the store page when NetTools reports a network, and shows a toast when it doesn't. Because
 * the names are read only in the constructor, later changes to the provider appear only in a newly
 * built AppTools.
 */
package com.landarel.mzmygamesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AppTools extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private List<String> pkgNames = new ArrayList<String>();// 我的游戏列表(包名)

	public AppTools(Context context, GridView grid){
		this.context = context;
		// 从PkgNameCP读取游戏包名
		Cursor c = context.getContentResolver().query(DataInfos.CON_URI, new String[] { "pkgName" }, null, null, null);
		// ContentResolver.query returns null when no provider answers the URI; the list then stays
		// empty and the grid shows no cells.
		if(c != null){
			while(c.moveToNext())
				pkgNames.add(c.getString(0));
			c.close();
		}
		grid.setNumColumns(4);
		grid.setAdapter(this);
		grid.setOnItemClickListener(this);
	}

	@Override
	public int getCount() {
		return pkgNames.size();
	}

	@Override
	public Object getItem(int position) {
		return pkgNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 游戏格子:图标在上,名称在下
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is built on every call; convertView is never reused.
		String pkgName = pkgNames.get(position);
		PackageManager pm = context.getPackageManager();
		Drawable icon;
		CharSequence name;
		// A package that is not installed throws NameNotFoundException, so its cell gets the
		// default icon and the bare package name as its label.
		try {
			ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
			icon = pm.getApplicationIcon(info);
			name = pm.getApplicationLabel(info);
		} catch (PackageManager.NameNotFoundException e) {
			// 未安装:默认图标和包名
			icon = pm.getDefaultActivityIcon();
			name = pkgName;
		}
		LinearLayout lay = new LinearLayout(context);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setGravity(Gravity.CENTER_HORIZONTAL);
		
		ImageView img = new ImageView(context);
		// The icon is a square one sixth of MGameAct.w on a side; for example, w = 720 gives 120
		// by 120 pixels.
		img.setLayoutParams(new LinearLayout.LayoutParams(MGameAct.w / 6, MGameAct.w / 6));
		img.setImageDrawable(icon);
		
		TextView text = new TextView(context);
		text.setText(name);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.CENTER);
		
		lay.addView(img);
		lay.addView(text);
		return lay;
	}

	/**
	 * 点击游戏:已安装则启动,未安装则有网络时打开商店页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String pkgName = pkgNames.get(position);
		// getLaunchIntentForPackage gives null when the package is missing or has no launcher
		// activity, and only then is the store branch tried.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		if(intent != null){
			context.startActivity(intent);
		}else if(new NetTools(context).checkNet()){
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
		}else{
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
