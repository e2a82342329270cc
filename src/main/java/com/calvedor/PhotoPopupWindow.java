/*
 * Builds and at once shows a full-screen popup at the bottom of the given parent view. It has
 * buttons for taking a photo, picking one from the gallery and cancelling, and each button gets a
 * listener that holds this popup. Constructing it is enough to display it.
 */
package com.calvedor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fangxuntong.R;

public class PhotoPopupWindow extends PopupWindow {

	final PhotoSelectActivity activity;	
	public PhotoPopupWindow(PhotoSelectActivity photoSelectActivity, Context mContext, View parent) {
		
		super();
		activity = photoSelectActivity;
		// The content view is inflated and its fade animation started before the window is
		// configured and shown.
		View view = View.inflate(mContext, R.layout.photo_item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
		
		//设置弹出窗体的View
		this.setContentView(view);
		//设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		//设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());  
		//设置外部可触摸
		this.setOutsideTouchable(true);   
		//设置整个popupwindow显示的位置
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 刷新状态
		this.update();
		//在这里实现按钮的监听事件
		Button btn_take_photo = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button btn_pick_photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button btn_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		
		// The buttons are wired after the popup is shown; they are found in the same inflated
		// content view.
		btn_take_photo.setOnClickListener(new TakePictureListener(this));
		//添加选择图片监听
		btn_pick_photo.setOnClickListener(new GalleryPickListener(this));
		//取消按钮
		btn_cancel.setOnClickListener(new DialogCancelListener(this));
	}
}
