/*
 * Wraps ConnectivityManager queries for the context given at construction. Each method fetches the
 * service afresh and keeps no state between calls. For Wi-Fi and mobile there is a pair of checks,
 * one for availability and one for connected state, and checkWIFI and checkGPRS combine each pair.
 * The remaining methods inspect the currently active network.
 */
package com.landarel.mzmygamesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTools {
	private Context context;
	public NetTools(Context context){
		this.context = context;
	}
	/**
	 * 测试是否有WIFI
	 * @return
	 */
	@SuppressWarnings("deprecation")
	protected boolean isWIFIAvailable(){
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo, as on a device without Wi-Fi, yields false rather than throwing.
		return wifiNetInfo != null ? wifiNetInfo.isAvailable() : false;
	}
	
	/**测试WIFI是否处于连接状态
	 * @return
	 */
	protected boolean checkWIFIState(){
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No null check here; through checkWIFI this line runs only after isWIFIAvailable found a
		// non-null info.
		NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		return NetworkInfo.State.CONNECTED == state;
	}
	
	/**
	 * 测试WIFI是否可用且已连接
	 * @return
	 */
	protected boolean checkWIFI(){
		// && short-circuits, so checkWIFIState is skipped when Wi-Fi is unavailable.
		return isWIFIAvailable() && checkWIFIState();
		
	}
	
	/**
	 * 测试手机是否有GPRS网
	 * @return
	 */
	@SuppressWarnings("deprecation")
	protected boolean isMOBILLAvailable(){
		ConnectivityManager connMannger = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprsInfo = connMannger.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return gprsInfo != null ? gprsInfo.isAvailable() : false;
		
	}
	
	/**测试GRPS是否处于连接状态
	 * @return
	 */
	protected boolean checkMobileState(){
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		return NetworkInfo.State.CONNECTED == state;
	}
	
	/**
	 * 测试GPRS是否可用且已连接
	 * @return
	 */
	protected boolean checkGPRS(){
		// Same ordering as checkWIFI: the null-checking availability test runs before the state
		// read.
		return isMOBILLAvailable() && checkMobileState();
		
	}
	
	/**
	 * 测试网络是否开通
	 * @return
	 */
	protected boolean checkNetAvailable(){
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isAvailable();
	}
	
	/**
	 * 返回手机网络类型ConnectivityManager.TYPE_MOBLIE(移动网),ConnectivityManager.TYPE_WIFI(wifi网)
	 * @return
	 */
	protected int getNetType(){
		ConnectivityManager connMannger = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo typeInfo = connMannger.getActiveNetworkInfo();
		// Returns a ConnectivityManager TYPE_ constant, or -1 when there is no active network or
		// it reports unavailable.
		return ((typeInfo != null) && typeInfo.isAvailable()) ? typeInfo.getType() : -1;
	}
	
	
	
	/**
	 * 测试是否有已开通的网络
	 * @return
	 */
	
	protected boolean isOpenNet(){
		ConnectivityManager connManger = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManger.getActiveNetworkInfo();
		return netInfo != null ? netInfo.isAvailable() : false;
	}
	
	/**
	 * 测试网络是否可用
	 * @return
	 */
	protected boolean checkNet(){
		// Both calls test the active network's isAvailable, so the result is true only when an
		// active network exists and reports available.
		return isOpenNet() && checkNetAvailable();
		
	}

}
