/*
 * Receives results from the login and binding threads on the UI thread and decides what the login
 * screen does next. For message 1 it takes the first parsed user and may remember the account
 * name. It then either offers phone binding, rejects a device mismatch, or saves the user and
 * shows MoreActivity inside the GroupDTab container. Messages 7 and 10 come after binding or
 * skipping it and also lead to MoreActivity; codes 0, 2, 4, 8 and 99 only show alerts, and 11 does
 * nothing.
 */
package com.calvedor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.calvedor.model.ArticleInfo;
import com.calvedor.tab.GroupDTab;

class LoginHandler extends Handler {
	final LoginActivity activity;
	LoginHandler(LoginActivity loginActivity) {
		this.activity=loginActivity;
	}
	// 收到消息后的处理方法
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		// Codes are shared with LoginThread, BindPhoneThread, ChangePhoneThread-free paths and
		// FetchPrivateThread; 0 and 99 show the same wrong-credentials alert.
		if (msg.what == 0) {
			// 登录错误
			activity.showAlert(activity.getParent(), "账号或密码错误！");
		} else if (msg.what == 1) {
			// LoginThread sends 1 only when users has at least one entry, so index 0 exists.
			activity.user = (ArticleInfo) activity.users.get(0);

			// Only the typed account is remembered, under UserInfo/UserLogin; nothing about the
			// password is written.
			if (activity.saveUserCheck.isChecked()) {
				//记住登录帐号
				SharedPreferences share = activity.getSharedPreferences("UserInfo",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = share.edit();
				editor.putString("UserLogin", activity.accountEdit.getText() + "");
				editor.commit();
			}

			// 用户类型判断
			// 政务用户和企业用户需要绑定手机号
			if (activity.user.getImageUrl().equals("2") || activity.user.getImageUrl().equals("3")
					|| activity.user.getImageUrl().equals("6")) {
				// 判断是否绑定过手机号
				if ("".equals(activity.user.getCategory())
						|| activity.user.getCategory().equalsIgnoreCase("null")) {
					// 没绑定
					new AlertDialog.Builder(activity.getParent())
							.setTitle("系统提示！")
							.setMessage("为确保您的账号安全，请绑定手机。绑定手机不产生任何费用！")
							.setPositiveButton(
									"现在绑定",
									new BindPhoneClickListener(this))
							.setNegativeButton(
									"暂不绑定",
									new SkipBindClickListener(this)).create().show();

				} else {
					// 已绑定，开始判断是否为对应的手机登录
					if (!activity.readDeviceId().trim()
							.equals(activity.user.getCategory().trim())) {
						// 不一致，请使用正确的手机号登录
						activity.showAlert(activity.getParent(),
								"您的账号与绑定的手机不一致!");
					} else {
						// 一致，可以登录
						// 系统保存用户信息

						SharedPreferences share = activity.getSharedPreferences(
								"LoginUser", Context.MODE_PRIVATE);
						// Reached for levels 2, 3 or 6 whose bound device (getCategory) equals
						// readDeviceId after trimming. An empty or "null" category instead opens
						// the bind dialog, whose buttons hand this handler to
						// BindPhoneClickListener or SkipBindClickListener.
						SharedPreferences.Editor editor = share.edit();
						// 判断用户类型
						if (activity.user.getImageUrl().equals("2")) {
							// This is the same level-to-type mapping as in BindPhoneThread; a
							// value outside 1 to 6 keeps the previous summary.
							activity.user.setSummary("EntUser");
						} else if (activity.user.getImageUrl().equals("3")) {
							activity.user.setSummary("GovUser");
						} else if (activity.user.getImageUrl().equals("1")) {
							activity.user.setSummary("Youke");
						} else if (activity.user.getImageUrl().equals("4")) { // 高级
							activity.user.setSummary("Highent");
						} else if (activity.user.getImageUrl().equals("5")) {
							activity.user.setSummary("Vip");
						} else if (activity.user.getImageUrl().equals("6")) {
							activity.user.setSummary("Leader");
						}

						// These keys must match what BindPhoneThread writes, since both fill the
						// same LoginUser preferences.
						editor.putString("UserID", activity.user.getTitle());
						editor.putString("UserCode", activity.user.getAuthor());
						editor.putString("UserName", activity.user.getContent());
						editor.putString("UserLevel", activity.user.getImageUrl());
						editor.putString("UserType", activity.user.getSummary());
						editor.putString("ProvinceID", activity.user.getDate());
						editor.putString("CityID", activity.user.getSource());
						editor.putString("CountyID", activity.user.getUrl());
						editor.commit();

						// 跳转
						activity.nextScreenIntent = new Intent(activity.getParent(),
								MoreActivity.class);
						// MoreActivity is started in the GroupDTab group's local activity manager
						// under the id MoreActivity, and its decor view becomes the group's
						// content, so the new screen shows inside the tab group.
						Window window = GroupDTab.group.getLocalActivityManager()
								.startActivity("MoreActivity",
										activity.nextScreenIntent);
						View view = window.getDecorView();
						GroupDTab.group.setContentView(view);
					}
				}
			} else {
				// 游客、普通用户、高级用户

				// 判断是否为对应的手机登录
				if (!activity.readDeviceId().trim()
						.equals(activity.user.getCategory().trim())) {
					// 不一致，请使用正确的手机号登录
					activity.showAlert(activity.getParent(),
							"您的账号与绑定的手机不一致!");
				} else {
					// 一致，可以登录
					// 系统保存用户信息

					SharedPreferences share = activity.getSharedPreferences(
							"LoginUser", Context.MODE_PRIVATE);
					// Levels other than 2, 3 and 6 get no binding prompt, but the device check
					// still applies: an empty category passes only if readDeviceId is empty after
					// trimming too.
					SharedPreferences.Editor editor = share.edit();
					// 判断用户类型
					if (activity.user.getImageUrl().equals("2")) {
						activity.user.setSummary("EntUser");
					} else if (activity.user.getImageUrl().equals("3")) {
						activity.user.setSummary("GovUser");
					} else if (activity.user.getImageUrl().equals("1")) {
						activity.user.setSummary("Youke");
					} else if (activity.user.getImageUrl().equals("4")) { // 高级
						activity.user.setSummary("Highent");
					} else if (activity.user.getImageUrl().equals("5")) {
						activity.user.setSummary("Vip");
					} else if (activity.user.getImageUrl().equals("6")) {
						activity.user.setSummary("Leader");
					}

					editor.putString("UserID", activity.user.getTitle());
					editor.putString("UserCode", activity.user.getAuthor());
					editor.putString("UserName", activity.user.getContent());
					editor.putString("UserLevel", activity.user.getImageUrl());
					editor.putString("UserType", activity.user.getSummary());
					editor.putString("ProvinceID", activity.user.getDate());
					editor.putString("CityID", activity.user.getSource());
					editor.putString("CountyID", activity.user.getUrl());
					editor.commit();

					// 跳转
					activity.nextScreenIntent = new Intent(activity.getParent(),
							MoreActivity.class);
					Window window = GroupDTab.group.getLocalActivityManager()
							.startActivity("MoreActivity", activity.nextScreenIntent);
					View view = window.getDecorView();
					GroupDTab.group.setContentView(view);
				}
				
			}

		} else if (msg.what == 99) {
			// 解析异常
			activity.showAlert(activity.getParent(), "账号或密码错误！");
		} else if (msg.what == 4) {
			// Code 4 comes from BindPhoneThread when the phone is already bound to another
			// account.
			activity.showAlert(activity.getParent(), "该手机号已被绑定！");
		} else if (msg.what == 7) {
			// 绑定成功，弹出提示框，后跳转
			activity.showAlert(activity.getParent(), "绑定成功！");
			// 跳转
			activity.nextScreenIntent = new Intent(activity.getParent(),
					MoreActivity.class);
			// BindPhoneThread already saved the user before sending 7, so this branch only alerts
			// and switches to MoreActivity.
			Window window = GroupDTab.group.getLocalActivityManager().startActivity(
					"MoreActivity", activity.nextScreenIntent);
			View view = window.getDecorView();
			GroupDTab.group.setContentView(view);
		} else if (msg.what == 8) {
			// 绑定错误
			activity.showAlert(activity.getParent(), "绑定手机出错！");
		} else if (msg.what == 2) {
			// Code 2 comes from LoginThread when the server says the account and the bound phone
			// differ.
			activity.showAlert(activity.getParent(), "该用户名与绑定的手机号不一致！");
		} else if (msg.what == 10) {
			// 权限申请成功，获取自动登录，并跳转
			// 系统保存用户信息

			SharedPreferences share = activity.getSharedPreferences("LoginUser",
					Context.MODE_PRIVATE);
			// Code 10 follows a "true" reply from FetchPrivateThread after binding was declined.
			// It saves the user as a normal login does and relies on activity.user having been set
			// by message 1.
			SharedPreferences.Editor editor = share.edit();
			// 判断用户类型
			if (activity.user.getImageUrl().equals("2")) {
				activity.user.setSummary("EntUser");
			} else if (activity.user.getImageUrl().equals("3")) {
				activity.user.setSummary("GovUser");
			} else if (activity.user.getImageUrl().equals("1")) {
				activity.user.setSummary("Youke");
			} else if (activity.user.getImageUrl().equals("4")) { // 高级
				activity.user.setSummary("Highent");
			} else if (activity.user.getImageUrl().equals("5")) {
				activity.user.setSummary("Vip");
			} else if (activity.user.getImageUrl().equals("6")) {
				activity.user.setSummary("Leader");
			}

			editor.putString("UserID", activity.user.getTitle());
			editor.putString("UserCode", activity.user.getAuthor());
			editor.putString("UserName", activity.user.getContent());
			editor.putString("UserLevel", activity.user.getImageUrl());
			editor.putString("UserType", activity.user.getSummary());
			editor.putString("ProvinceID", activity.user.getDate());
			editor.putString("CityID", activity.user.getSource());
			editor.putString("CountyID", activity.user.getUrl());
			editor.commit();

			// 跳转
			activity.nextScreenIntent = new Intent(activity.getParent(),
					MoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Unlike the other branches, this starts MoreActivity under the id LoginActivity, with
			// FLAG_ACTIVITY_CLEAR_TOP added.
			Window window = GroupDTab.group.getLocalActivityManager().startActivity(
					"LoginActivity", activity.nextScreenIntent);
			View view = window.getDecorView();
			GroupDTab.group.setContentView(view);
		} else if (msg.what == 11) {
			// 权限申请失败

		}
	}
}
