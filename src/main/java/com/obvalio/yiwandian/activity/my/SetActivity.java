/*
 * Settings screen. It shows the version name and wires rows for clearing the image cache, checking
 * the version, about, the hotline, changing the password and the bottom logout or exit text.
 * checkUpdate runs VersionCheckRunnable on a new thread. handleUpdateResponse turns a
 * version-check JSON response into a SetActivityUpdateHandler message with what 0, 1 or 2.
 * showMessage, showUpdateDialog and startDownload let other classes show a toast, build the
 * upgrade dialog or start the download service.
 */
package com.obvalio.yiwandian.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.activity.BaseActivity;
import com.obvalio.yiwandian.activity.DownloadAPK;
import com.obvalio.yiwandian.util.ActivityStack;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.util.PrefsHelper;
import com.obvalio.yiwandian.view.DialogFactory;
import com.obvalio.yiwandian.view.FontTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人中心->"设置"
 *
 */
public class SetActivity extends BaseActivity {

	private FontTextView exitLoginView;


	Dialog updateDialog;
	/**
	 * Set to true when a check starts. While it stays true, checkUpdate only shows a toast and
	 * starts no thread.
	 */
	boolean checkingUpdate = false;
	private FontTextView versionCodeView;
	private String versionName;


	private LinearLayout modifyPasswordLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.set_activity);
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
	}

	/**
	 * 初始化布局控件，控件注册监听
	 */
	@Override
	public final void initViews() {
		setTitleText("设置");
		leftButton.setVisibility(View.VISIBLE);

		this.versionName = AppUtils.getVersionName(this);

		versionCodeView = (FontTextView) findViewById(R.id.tv_version_code);
		versionCodeView.setText(this.versionName);

		LinearLayout accountItemsLayout = (LinearLayout) findViewById(R.id.ll_item2);
		LinearLayout clearImageCache = (LinearLayout) findViewById(R.id.ll_clear_cache_img);
		clearImageCache.setOnClickListener(new ClearImageCacheClickListener(this));

		LinearLayout updateLayout = (LinearLayout) findViewById(R.id.ll_test_update);
		updateLayout.setOnClickListener(new CheckVersionClickListener(this));
		
		LinearLayout about = (LinearLayout) findViewById(R.id.ll_about);
		about.setOnClickListener(new AboutClickListener(this));

		LinearLayout hotLine = (LinearLayout) findViewById(R.id.ll_customer_hot_line);
		FontTextView hotLineText = (FontTextView) findViewById(R.id.tv_hot_line_num);
		// The hotline listener gets the number's text view along with the activity.
		hotLine.setOnClickListener(new HotLineClickListener(this, hotLineText));

		this.modifyPasswordLayout = (LinearLayout) findViewById(R.id.ll_modify_password);
		this.modifyPasswordLayout.setOnClickListener(new ModifyPasswordClickListener(this));

		this.exitLoginView = (FontTextView) findViewById(R.id.tv_exit_login);
		String loginState = PrefsHelper.getString("loginstate", "");
		// The user counts as logged in when "loginstate" is neither "false" nor empty, and a
		// missing preference reads as "". Otherwise the account rows are hidden and the bottom
		// text becomes an exit-app action.
		if ((!loginState.equals("false")) && (!loginState.equals(""))) {
			this.exitLoginView.setOnClickListener(new LogoutClickListener(this));
		} else {
			accountItemsLayout.setVisibility(View.GONE);
			this.exitLoginView.setText("退出应用");
			this.exitLoginView.setOnClickListener(new ExitAppClickListener(this));
		}

	}
	/**
	 * Receives the result messages posted by handleUpdateResponse.
	 */
	Handler handler = new SetActivityUpdateHandler(this);

	/**
	 * 检查最新版本，已在检查中时只给出提示
	 */
	void checkUpdate() {
		if (this.checkingUpdate) {
			AppUtils.showToast(this, "正在检查最新版本...");
		} else {
			this.checkingUpdate = true;
			new Thread(new VersionCheckRunnable(this)).start();
		}
	}

	void showMessage(String text) {
		AppUtils.showToast(this, text);
	}

	/**
	 * forceUpdate为1时强制升级，取消对话框即退出
	 */
	void showUpdateDialog(String downloadUrl, String information, int forceUpdate) {
		// Only the value 1 takes this branch: the second button reads "退出应用" and a cancel listener
		// is attached. Any other value, including the default 0, gets a "以后再说" button and no
		// cancel listener.
		if (forceUpdate == 1) {
			this.updateDialog = DialogFactory.createDialog(this, information, false, "立即升级",
					"退出应用", new ForceUpdateDialogCallback(this, downloadUrl));
			this.updateDialog.setOnCancelListener(new ForceUpdateCancelListener(this));
		} else {
			this.updateDialog = DialogFactory.createDialog(this, information, false, "立即升级",
					"以后再说", new UpdateConfirmCallback(this, downloadUrl));
		}
	}

	/**
	 * 处理版本检查结果：0 已是最新，1 有新版本，2 检查失败
	 */
	void handleUpdateResponse(JSONObject response, boolean success) {
		Message message = new Message();
		if (!success) {
			// A failed check sends an empty message with what 2 and no data.
			this.handler.sendEmptyMessage(2);
		} else {
			// The text defaults to "无内容" when "message" is missing, and the URL defaults to ""
			// when "update_url" is absent.
			String information = response.optString("message", "无内容");
			String downloadUrl = response.optString("update_url");
			int forceUpdate = response.optInt("update", 0);
			int latestVersion = response.optInt("version");
			// Example: an installed versionCode of 12 against a server version of 12 gives what 0.
			// A server version of 13 gives what 1 with the map. A missing "version" key reads as
			// 0, so the installed build counts as current.
			if (AppUtils.getVersionCode(this) >= latestVersion) {
				message.what = 0;
			} else {
				Map map = new HashMap<>();
				// The payload keys are "downLoadUrl", "information" and "forceUpdate", with the
				// force flag stored as an Integer.
				map.put("downLoadUrl", downloadUrl);
				map.put("information", information);
				map.put("forceUpdate", forceUpdate);
				message.what = 1;
				message.obj = map;
			}
			this.handler.sendMessage(message);
		}
	}

	void startDownload(String downloadUrl) {
		Logger.logDebug("youpinhui", "进入了应用下载！");
		Intent intent = new Intent(this, DownloadAPK.class);
		// The download service is started with the URL under the extra key "downLoad_url".
		intent.putExtra("downLoad_url", downloadUrl);
		startService(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}


}
