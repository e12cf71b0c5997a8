/*
 * Builds the "my games" screen entirely in code, with no layout resources. On creation it copies
 * the channel set by MZMyGameSDK.initalize into the static id, drops the title bar and builds a
 * white panel. The panel holds a title row (logo, text, close button) above a content area. Every
 * size comes from the screen width: w is four fifths of it and h follows from w. The grid itself
 * is filled by an AppTools instance that is given the GridView, and w is already set when that
 * instance is created.
 */
package com.landarel.mzmygamesdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MGameAct extends Activity{
   public static String id;// 渠道标识
   public static int w;// 界面宽度

   @Override
   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // channels is a public static written by MZMyGameSDK.initalize; id simply mirrors whatever
	   // value it holds when the activity is created.
	   id = MZMyGameSDK.channels;
	   // Must come before any content is added; showGridView's addContentView runs after it,
	   // otherwise Android rejects the window feature request.
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
	   showGridView();
   }
   
   /**
    * 显示游戏列表界面
    */
   
   /* 外    层LinearLayout布局
    *  --内    层LinearLayout布局(相当于标题栏)
    *    --  ImageView控件(标题logo——我的游戏)
    *    --  TextView控件(标题文字——我的游戏)
    *    --  ImageView控件(返回关闭按钮)
    *  --内    层LinearLayout布局(相当于内容栏)
    *    --  GridView控件(游戏列表)
    */
   
   private void showGridView() {
	   // 获取屏幕尺寸(宽、高)
	   DisplayMetrics disMetrics = new DisplayMetrics();
	   getWindowManager().getDefaultDisplay().getMetrics(disMetrics);
	   // Integer arithmetic truncates: on a 1080 px wide screen w = 864 and h = 864 * 36 / 25 =
	   // 1244.
	   w = disMetrics.widthPixels * 4 / 5;// 定义界面的宽
	   int h = w * 36 / 25;// 定义界面的高
	   LinearLayout lay1 = new LinearLayout(this);// 外层布局
	   LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(w, h);
	   lay1.setBackgroundColor(Color.parseColor("#FFFFFF"));
	   lay1.setLayoutParams(lp1);
	   lay1.setOrientation(LinearLayout.VERTICAL);
	   
	   // 内层1布局(相当于标题栏)
	   LinearLayout layTC = new LinearLayout(this);
	   // Title row is one fifteenth of the panel height: 1244 / 15 = 82 px in the example above.
	   LinearLayout.LayoutParams lpTC = new LinearLayout.LayoutParams(w, h * 1 / 15);
	   layTC.setLayoutParams(lpTC);
	   
	   // logo(我的游戏)
	   ImageView logo = new ImageView(this);
	   // Logo box is w/5 wide and 7% of h tall (172 x 87 in the example); the bitmap below is
	   // scaled to a square of that height.
	   LinearLayout.LayoutParams lpI = new LinearLayout.LayoutParams(w * 1 / 5, h * 7 / 100);
	   lpI.leftMargin = 5;
	   lpI.bottomMargin = h * 1 / 100;
	   logo.setLayoutParams(lpI);
	   logo.setImageBitmap(BitmapUtils.createNewBM(BitmapUtils.getAssertBm(this, "landarel_mygames.png"), (h * 7 / 100), (h * 7 / 100)));
	   
	   // title(标题——我的游戏)
	   TextView title = new TextView(this);
	   LinearLayout.LayoutParams lpT = new LinearLayout.LayoutParams(w * 3 / 5, h * 1 / 15);
	   lpT.leftMargin = 0;
	   lpT.bottomMargin = h * 1 / 100;
	   title.setText("我的游戏");
	   title.setTextColor(Color.BLACK);
	   title.getPaint().setFakeBoldText(true); // 设文字加粗
	   title.setTextSize(18);
	   title.setLayoutParams(lpT);
	   
	   // cancel(返回按钮)
	   ImageView cancel =  new ImageView(this);
	   LinearLayout.LayoutParams lpC = new LinearLayout.LayoutParams(w * 1 / 5, h * 7 / 100);
	   // w/36 keeps the close button off the right edge, 24 px when w is 864.
	   lpC.rightMargin = w * 1 / 36;
	   lpC.bottomMargin = h * 1 / 100;
	   cancel.setLayoutParams(lpC);
	   // Id 1 is the value AddListener switches on to finish the activity.
	   cancel.setId(1);
	   cancel.setOnClickListener(new AddListener());
	   cancel.setImageBitmap(BitmapUtils.getAssertBm(this, "landarel_cancel.png"));
	   
	   // 内层1布局增加子布局
	   layTC.addView(logo);// 添加logo图标
	   layTC.addView(title);// 添加title标签
	   layTC.addView(cancel);// 添加返回按钮cancel
	   
	   // 内层2布局(相当于内容栏)
	   LinearLayout layGrid = new LinearLayout(this);
	   // Content area is 17/18 of the width and 5/6 of the height (816 x 1036 for the example),
	   // and the background image is scaled to the same size.
	   LinearLayout.LayoutParams lpGrid = new LinearLayout.LayoutParams(w * 17 / 18, h * 5 / 6);
	   layGrid.setBackgroundColor(Color.parseColor("#663333"));
	   layGrid.setBackgroundDrawable(BitmapUtils.bitmap2Drawable(BitmapUtils.createNewBMFromAssert(this, "landarel_laygrid.png", w * 17 / 18, h * 5 / 6)));
	   layGrid.setLayoutParams(lpGrid);
	   // lpGrid is the same object already attached above, so setting gravity afterwards still
	   // applies at the next layout pass.
	   lpGrid.gravity = Gravity.CENTER; // 布局中子View水平和垂直居中
	   
	   // 内层2布局gridview添加
	   GridView grid = new GridView(this);
	   LinearLayout.LayoutParams lpGridView = new LinearLayout.LayoutParams(w * 17 / 18, h * 5 / 6);
	   grid.setLayoutParams(lpGridView);
	   
	   // 监听方法调用(获取列表显示数据)
	   new AppTools(this, grid);
       
	   // 2.内层布局
	   layGrid.addView(grid);
	  
	   //添加子View
	   lay1.addView(layTC);
       lay1.addView(layGrid);
	   
       // Added with lp1 so the window content keeps the w by h size instead of filling the screen.
       addContentView(lay1, lp1);
   }
    
   /**
    * One shared listener that dispatches on the clicked view's id; any id other than 1 is ignored.
    */
   class AddListener implements View.OnClickListener{

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
			case 1:
				MGameAct.this.finish();
				break;
			default:
				break;
		}
	}
	  
   }
}
