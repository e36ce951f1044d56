/*
 * Sends three kinds of broadcasts: a system media-scanner request for a single file, and two
 * in-process LocalBroadcastManager signals asking the editor and game editor screens to sync
 * server data locally.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvedex.mindlib.app.MindApplication;

import java.io.File;

public class BroadcastUtils {
	// 扫描文件 更新媒体库
	public static void scanFile(Context context, File file) {
		Uri data = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
		context.sendBroadcast(intent);
	}

	// 发送;broadcast<;在编辑器界面同步服务器数据到本地
	public static void sendEditorSyncBroadcast() {
		// Without an application context nothing is sent, and the signal is not queued for later.
		if (MindApplication.getAppContext() != null) {
			Intent  intent = new Intent("com.telvedex.mindlib.SYNC_EDITOR_DATA_FROM_SERVER");
			LocalBroadcastManager.getInstance(MindApplication.getAppContext()).sendBroadcast(intent);
		}
	}

	// 发送broadcast<;在游戏编辑器界面同步服务器数据到本地
	public static void sendGameEditorSyncBroadcast() {
		if (MindApplication.getAppContext() != null) {
			Intent  intent = new Intent("com.telvedex.mindlib.SYNC_GAME_EDITOR_DATA_FROM_SERVER");
			LocalBroadcastManager.getInstance(MindApplication.getAppContext()).sendBroadcast(intent);
		}
	}
}
