/*
 * Holds the authority and the pkgname table URI used to read and write the game list.
 */
package com.landarel.mzmygamesdk;

import android.net.Uri;

public class DataInfos {
	public static final String AUTHORITY = "com.landarel.mzmygamesdk.pkgnamecp";// 与AndroidManifest中provider的authorities一致
	public static final Uri CON_URI = Uri.parse("content://" + AUTHORITY + "/pkgname");
}
