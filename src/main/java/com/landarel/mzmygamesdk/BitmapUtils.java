/*
 * Static helpers that load a picture from the app's assets, rescale it to a given width and height
 * in pixels, or wrap it as a Drawable.
 */
package com.landarel.mzmygamesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class BitmapUtils {

	/**
	 * 从assets目录读取图片
	 */
	public static Bitmap getAssertBm(Context context, String picName){
		// Stays null when the asset is missing or can't be read, because the exception is only
		// printed.
		Bitmap bm = null;
		try {
			InputStream in = context.getAssets().open(picName);
			bm = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * 按指定宽高生成新图片
	 */
	public static Bitmap createNewBM(Bitmap bm, int w, int h){
		return Bitmap.createScaledBitmap(bm, w, h, true);
	}

	@SuppressWarnings("deprecation")
	public static Drawable bitmap2Drawable(Bitmap bm){
		return new BitmapDrawable(bm);
	}

	/**
	 * 从assets目录读取图片并按指定宽高生成新图片
	 */
	public static Bitmap createNewBMFromAssert(Context context, String picName, int w, int h){
		// A null from getAssertBm is passed straight on to createScaledBitmap.
		return createNewBM(getAssertBm(context, picName), w, h);
	}
}
