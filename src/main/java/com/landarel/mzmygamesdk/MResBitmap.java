/*
 * Links one numeric id to one asset image name. getAssertBmFromUrlId loads that asset through
 * BitmapUtils only when the same id is passed in, and returns null otherwise.
 */
package com.landarel.mzmygamesdk;

import android.content.Context;
import android.graphics.Bitmap;

public class MResBitmap {
	private Context context;
	private int urlId;
	private String picName;
	
	public MResBitmap(Context context, int urlId, String picName){
		this.context = context;
		this.urlId = urlId;
		this.picName = picName;
	}
	
	public Bitmap getAssertBmFromUrlId(int urlId){
		return this.urlId == urlId ? BitmapUtils.getAssertBm(context, picName) : null;
	}
}
