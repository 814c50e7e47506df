/*
 * Shows a sharing screen with a three-page banner that turns every three seconds, two WeChat share
 * buttons (chat and timeline) behind a confirm popup, and twelve tea buttons that each open a
 * full-screen detail popup with its own rotating pictures. onCreate wires everything. It registers
 * with WeChat first so the shared api is ready for the confirm handlers. It then starts a
 * background thread that posts message 111 to a main-thread Handler, which advances the flipper
 * and moves the green indicator dot. Volatile flags end the rotation threads, and onDestroy clears
 * both flags and recycles the five decoded background bitmaps.
 */
package com.renvadex.drinkwater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Weibo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShareActivity extends Activity {
    ViewFlipper viewFlipper=null;
 
    //悬浮窗 变量声明
    private WindowManager wm=null;
    /**
     * Floating-window layout filled in by initFloatView: 75 by 75 pixels with left and centre
     * gravity.
     */
    private WindowManager.LayoutParams wmParams=null;
    private ImageView leftbtn=null;
    private ImageView rightbtn=null;
    /**
     * The five share ImageViews in the order onCreate adds them. onCreate reads them back by index
     * 0 to 4, and onDestroy recycles each one's background bitmap.
     */
    ArrayList<ImageView> imageViews=null;
    /**
     * Four columns of three tea button ids; onCreate gives all twelve a listener that opens the
     * tea popup.
     */
    private int[][] teaId={{R.id.colum2_tea1,R.id.colum2_tea2,R.id.colum2_tea3},
    		               {R.id.colum3_tea1,R.id.colum3_tea2,R.id.colum3_tea3}, 
    		               {R.id.colum4_tea1,R.id.colum4_tea2,R.id.colum4_tea3},
    		               {R.id.colum5_tea1,R.id.colum5_tea2,R.id.colum5_tea3}};
    
    /**
     * flipperId and exchange_flag line up with the banner flipper's children. The displayed child
     * index picks the indicator dot, so both arrays need as many entries as the flipper has pages.
     */
    private int[] flipperId={R.id.flipper01,R.id.flipper02,R.id.flipper03};
    private int[] exchange_flag={R.id.exchange_flag01,R.id.exchange_flag02,R.id.exchange_flag03};
    /**
     * Loop condition for the tea popup rotation threads. It is volatile because those background
     * threads read it while the main thread writes it.
     */
    private volatile boolean teaInfoFlag=false;
    /**
     * Same pairing as flipperId and exchange_flag, but for the flipper inside the tea popup
     * layout.
     */
    private int[] flipperIdTeaInfo={R.id.flipper_teaInfo01,R.id.flipper_teaInfo02,R.id.flipper_teaInfo03};
    private int[] exchange_TeaInfoFlag={R.id.exchange_TeaInfo_flag01,R.id.exchange_TeaInfo_flag02,R.id.exchange_TeaInfo_flag03};
    private int mAlpha = 0;
    private boolean isHide; 
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
     /**
      * Set by regToWx in onCreate and used by both share confirm handlers, so it is null until
      * onCreate has run.
      */
     private IWXAPI api;
     @Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
     /**
      * Creates the WeChat API object for APP_ID and registers the app, which has to happen before
      * either confirm handler calls sendReq.
      */
     private void regToWx(){
 		
 		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
 		
 		api.registerApp(APP_ID);
 	}
   
    
	/**
	 * Order matters here: setContentView must come before any findViewById, and each ImageView is
	 * added to the list right before get(i) reads it.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      imageViews=new ArrayList<ImageView>();
      regToWx();
      setContentView(R.layout.share);
      viewFlipper=(ViewFlipper)findViewById(R.id.myViewFlipper);
      initFloatView();
   
      viewFlipper.setDisplayedChild(0);
      viewFlipper.setInAnimation(this, R.anim.in_rightleft);
      viewFlipper.setOutAnimation(this, R.anim.out_rightleft);    
      // Each picture is decoded from a raw resource stream into a bitmap, set as the view's
      // background, and the stream closed; a close failure is only printed. Keeping the bitmaps as
      // backgrounds lets onDestroy find and recycle them.
      imageViews.add((ImageView)findViewById(R.id.share_baigang));
      InputStream in=getResources().openRawResource(R.drawable.share_baigang);
      imageViews.get(0).setBackground(new BitmapDrawable(BitmapFactory.decodeStream(in)));
      try { in.close(); } catch (IOException e) { e.printStackTrace(); }
      
      imageViews.add((ImageView)findViewById(R.id.share_bluegang));
      in=getResources().openRawResource(R.drawable.share_bluegang);
      imageViews.get(1).setBackground(new BitmapDrawable(BitmapFactory.decodeStream(in)));
      try { in.close(); } catch (IOException e) { e.printStackTrace(); }
      
      imageViews.add((ImageView)findViewById(R.id.share_huanggang));
      in=getResources().openRawResource(R.drawable.share_huanggang);
      imageViews.get(2).setBackground(new BitmapDrawable(BitmapFactory.decodeStream(in)));
      try { in.close(); } catch (IOException e) { e.printStackTrace(); }
      
      imageViews.add((ImageView)findViewById(R.id.share_redgang));
      in=getResources().openRawResource(R.drawable.share_redgang);
      imageViews.get(3).setBackground(new BitmapDrawable(BitmapFactory.decodeStream(in)));
      try { in.close(); } catch (IOException e) { e.printStackTrace(); }
      
      imageViews.add((ImageView)findViewById(R.id.share_greengang));
      in=getResources().openRawResource(R.drawable.share_greengang);
      imageViews.get(4).setBackground(new BitmapDrawable(BitmapFactory.decodeStream(in)));
      try { in.close(); } catch (IOException e) { e.printStackTrace(); }
   
   
      	// Created on the main thread, so handleMessage runs there and may touch views, while the
      	// rotation thread only sends messages.
      	Handler handler = new Handler(){
      		@Override
      		public void handleMessage(Message msg) {
      			super.handleMessage(msg);  
      			if(msg.what==111){
          			viewFlipper.showNext();
          			int id=viewFlipper.getDisplayedChild();
          			// The previous page wraps around: if showNext moved to child 0, pre_id is
          			// flipperId.length - 1, which is 2, so dot 2 turns grey and dot 0 turns green.
          			int pre_id = (id-1)<0?flipperId.length-1:(id-1);
          			((ImageView)findViewById(exchange_flag[pre_id])).setImageResource(R.drawable.share_exchang_circle);
          			((ImageView)findViewById(exchange_flag[id])).setImageResource(R.drawable.share_exchange_circle_green);
          			Log.e("----", "当前时第"+id+"张");
          		}
      		}
      	};      
      // Set before the thread starts so the loop condition holds on its first check; onDestroy
      // clears it.
      exchangPictureFlag=true;
      exchangThread=new Thread(new Runnable() {
      	@Override
      	public void run() {
  			// Each pass sleeps 1.5 s, posts one advance, then sleeps 1.5 s again, so pages change
  			// every 3 s. The flag is checked only once per pass, so the thread can run up to 3 s
  			// after the flag is cleared. Interrupts are printed and do not end the loop.
  			while (exchangPictureFlag) {  			
  				try {
  					Thread.sleep(1500);
  				} catch (InterruptedException e1) {
  					e1.printStackTrace();
  				}	
  				handler.sendEmptyMessage(111);	
  				try {
  					Thread.sleep(1500);
  				} catch (InterruptedException e) {
  					e.printStackTrace();
  				}	
  			}
      	}
      });     
      exchangThread.setName("分享界面图片切换线程");
      exchangThread.start();
      
      Button back=(Button)findViewById(R.id.share_back);
           back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
           
       // Both WeChat buttons open the same confirm popup. Confirm sends a text message and
       // dismisses only when sendReq returns true, so after a failure the popup stays open for
       // another try or cancel.
       final ImageButton weixin=(ImageButton)findViewById(R.id.weixin);
      weixin.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		final PopupWindow popupWindow=popWindow(R.layout.queringshare,0);
		Button confirm = (Button)popupWindow.getContentView().findViewById(R.id.share_queding);
		confirm.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				WXTextObject textObj=new WXTextObject();
				  textObj.text="微信测试";		
				  WXMediaMessage msg = new WXMediaMessage();
				  msg.mediaObject = textObj;				
				  msg.title = "Will be ignored";
				  msg.description = "description";
							
				  SendMessageToWX.Req req = new SendMessageToWX.Req();
				  req.transaction = buildTransaction("text");
				  req.message = msg;
				  // WXSceneSession sends to a chat; the timeline button below differs only in
				  // using WXSceneTimeline.
				  req.scene =SendMessageToWX.Req.WXSceneSession;
			      
			      if(api.sendReq(req)){
			    	  Log.e("----", "成功!");
			    	  popupWindow.dismiss();
			      }else {
					Log.e("----", "失败");
					}			
			}
		});
		
		}
	});
      
       ImageButton penyouquan=(ImageButton)findViewById(R.id.pengyouquan);
      penyouquan.setOnClickListener(new OnClickListener() {		
		@Override
		public void onClick(View v) {

			final PopupWindow popupWindow=popWindow(R.layout.queringshare,0);
			Button confirm = (Button)popupWindow.getContentView().findViewById(R.id.share_queding);
			confirm.setOnClickListener(new Button.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					WXTextObject textObj=new WXTextObject();
					  textObj.text="微信测试";		
					  WXMediaMessage msg = new WXMediaMessage();
					  msg.mediaObject = textObj;				
					  msg.title = "Will be ignored";
					  msg.description = "description";
								
					  SendMessageToWX.Req req = new SendMessageToWX.Req();
					  req.transaction = buildTransaction("text");
					  req.message = msg;
					  req.scene =SendMessageToWX.Req.WXSceneTimeline;
				      
				      if(api.sendReq(req)){
				    	  Log.e("----", "成功!");
				    	  popupWindow.dismiss();
				      }else {
						Log.e("----", "失败");
						}			
				}
			});
		}
	});
      // Builds the comma-separated permission scope string and obtains a Weibo instance with it.
      ImageButton sinaWeiBo=(ImageButton)findViewById(R.id.xinlang);
      sinaWeiBo.setOnClickListener(new Button.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final String SCOPE =
					"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog,"
					+ "invitation_write";
			Weibo mWeibo = Weibo.getInstance("", "http://www.sina.com", SCOPE);

					
		}
	});
      for (int colum=0;colum<teaId.length;colum++){
    	  for (int i=0;i<teaId[colum].length;i++) {
    		  ImageButton tea=(ImageButton)findViewById(teaId[colum][i]);
    		  // Copied into a final local so each listener keeps its own button id instead of
    		  // reading the loop indexes later.
    		  final int currentTeaId=teaId[colum][i];
    		  tea.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					popTeaWindow(R.layout.showteainfo, currentTeaId);	
					}
				});
    		  
		 }
	  }
     
   } 
    
    
    /*构造一个用于请求的唯一标识*/
    private String buildTransaction(final String type){
		// Appends the millisecond clock to the type, giving "text" followed by the current
		// milliseconds; a null type yields the milliseconds alone.
		return (type==null)?String.valueOf(System.currentTimeMillis()):type+System.currentTimeMillis();
	}
 
    //初始化悬浮按钮
    private void initFloatView(){
    	// Uses the application context's WindowManager and describes a phone-type overlay that
    	// takes no focus and lets touches outside it reach the windows behind. The two buttons get
    	// their images, and the back button is set to half opacity.
    	wm=(WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    	wmParams=new WindowManager.LayoutParams();
        wmParams.type=LayoutParams.TYPE_PHONE; //设置window type
        wmParams.format=PixelFormat.RGBA_8888; //设置图片格式，效果为背景透明
        wmParams.flags=LayoutParams.FLAG_NOT_FOCUSABLE
                          | LayoutParams.FLAG_NOT_TOUCH_MODAL;
           wmParams.x = 0;  //设置X坐标偏移值
        wmParams.y = 0; //设置Y坐标偏移值
        wmParams.width=75;
        wmParams.height=75;
        wmParams.type=LayoutParams.TYPE_PHONE;
        final ImageButton btn_back=new ImageButton(ShareActivity.this);
    	btn_back.setImageResource(R.drawable.share_back);
   
    	ImageButton btn_about=new ImageButton(ShareActivity.this);
    	btn_about.setImageResource(R.drawable.share_about);
                     
        wmParams.gravity = Gravity.LEFT|Gravity.CENTER;
        btn_back.setAlpha(0.5f);
 
    }
    
    /**
     * Inflates the layout into a full-screen focusable popup; the layout must contain a
     * share_cancle button, which dismisses it. The popup is shown before it is returned, so
     * callers wire further buttons such as share_queding onto a popup that is already visible.
     */
    public PopupWindow popWindow(int layoutId,int teaId){
    	View layout = getLayoutInflater().inflate(layoutId , null);  
       final PopupWindow popupWindow = new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true); 
      
       Button cancle = (Button)layout.findViewById(R.id.share_cancle);
       cancle.setOnClickListener(new Button.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
			
		}
	});
      
       // The first child of android.R.id.content is the view set by setContentView, used here only
       // as the anchor for showAtLocation.
       View rootView=((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
       popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
       
       popupWindow.update();
       
       return popupWindow;
    }
    /**
     * Works like popWindow, but the layout must hold share_delete, share_tea_info_text,
     * teaInfoViewFlipper and the exchange_TeaInfo_flag dots. Each call starts its own Handler and
     * rotation thread, both bound to this popup's flipper and views.
     */
    public PopupWindow popTeaWindow(int layoutId,int teaId){	
    	 View layout = getLayoutInflater().inflate(layoutId , null);  
    	   final PopupWindow popupWindow = new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true); 
    	   ImageView imageViewDelete = (ImageView)layout.findViewById(R.id.share_delete);
    	   TextView textView=(TextView)layout.findViewById(R.id.share_tea_info_text);
    	   textView.setText("textInfotextInfo");
    	   final ViewFlipper viewFlipperTeaInfo=(ViewFlipper)layout.findViewById(R.id.teaInfoViewFlipper);
    	 
    	   viewFlipperTeaInfo.setInAnimation(this, R.anim.in_rightleft);
    	   viewFlipperTeaInfo.setOutAnimation(this, R.anim.out_rightleft);  
    	   Handler handler = new Handler(){
         		@Override
         		public void handleMessage(Message msg) {
         			super.handleMessage(msg);
         			
         			if(msg.what==111){
         				viewFlipperTeaInfo.showNext();
             			int id=viewFlipperTeaInfo.getDisplayedChild();
             			// Wraps as in onCreate: when child 0 is shown, dot index 2 turns grey.
             			int pre_id = (id-1)<0?flipperIdTeaInfo.length-1:(id-1);
             			((ImageView)layout.findViewById(exchange_TeaInfoFlag[pre_id])).setImageResource(R.drawable.share_exchang_circle);
             			((ImageView)layout.findViewById(exchange_TeaInfoFlag[id])).setImageResource(R.drawable.share_exchange_circle_green);
             			Log.e("----", "当前时第"+id+"张");
             		}
         		}
         	};      
         // teaInfoFlag is one field shared by every tea popup. Setting it here keeps any earlier
         // popup's thread running, and closing a popup in any way, or leaving the screen, clears it
         // and stops all of them after their current sleeps.
         teaInfoFlag=true;
         Thread exchangThread=new Thread(new Runnable() {
         	@Override
         	public void run() {
     			while (teaInfoFlag) {            				
     				try {
     					Thread.sleep(1500);
     				} catch (InterruptedException e1) {
     					e1.printStackTrace();
     				}	
     				handler.sendEmptyMessage(111);	
     				try {
     					Thread.sleep(1500);
     				} catch (InterruptedException e) {
     					e.printStackTrace();
     				}	
     			}
         	}
         });
         
         exchangThread.setName("分享界面茶info图片切换");
         exchangThread.start();
    	   
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				teaInfoFlag=false;
			}
		});
         imageViewDelete.setOnClickListener(new Button.OnClickListener() {			
			@Override
			public void onClick(View v) {
				teaInfoFlag=false;
				popupWindow.dismiss();
			}
		});
       
         View rootView=((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
         popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);          
         popupWindow.update();
         return popupWindow;
    }
    /**
     * Banner rotation thread started in onCreate. exchangPictureFlag is its loop condition and is
     * volatile so the thread sees the write made in onDestroy.
     */
    Thread exchangThread;
    //当前视图退出时关闭线程

    volatile boolean exchangPictureFlag=false;
    /**
     * Clears both loop flags so the banner thread and any tea popup threads end at their next
     * check, then recycles each share image's bitmap. The BitmapDrawable cast depends on onCreate
     * having set bitmap backgrounds on all five views; a null or already recycled bitmap is
     * skipped.
     */
    @Override
    protected void onDestroy() {
    	Log.e("----", "销毁ShareActivity");
    	exchangPictureFlag=false;
    	teaInfoFlag=false;
    	for (ImageView imageView : imageViews) {
	  			Bitmap bitmapd = ((BitmapDrawable)imageView.getBackground()).getBitmap();
	  			if(!(bitmapd==null)&&!bitmapd.isRecycled()){
	  			bitmapd.recycle();
	  			}
	  		}
    	super.onDestroy();
    }
}
