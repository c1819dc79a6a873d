package com.fenlemex.igniteplugin;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.ClipboardManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.List;

public class MainActivity {

	@SuppressLint("NewApi")
	public static void CopyToClipboard(String _str) {

		// An empty string leaves the clipboard untouched; a null string throws here.
		if (_str.length() > 0) {
			// ClipData and the content ClipboardManager only exist from API 11, so older devices
			// use the text one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(new StringBuffer(_str));
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) UnityPlayer.currentActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(new StringBuffer("label"),
						new StringBuffer(_str));
				clipboard.setPrimaryClip(clip);
			}
		}
	}

	/**
	 * 아이콘 뱃지를 변경한다.
	 * @param _context 컨텍스트
	 * @param _badgeCount 뱃지 카운트
	 */
	public static void SetBadge(Context _context, int _badgeCount) {

		// With no launcher activity for this package, no badge broadcast is sent.
		String launcherClassName = getLauncherClassName(_context);
		if (launcherClassName == null) {
			return;
		}
		// The action and extra keys must stay exactly as written, since the receiving launcher
		// looks them up by these names.
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", _badgeCount);
		intent.putExtra("badge_count_package_name", _context.getPackageName());
		intent.putExtra("badge_count_class_name", launcherClassName);
		_context.sendBroadcast(intent);

	}

	/**
	 * 현재 패키지의 앱 런처 클래스명을 얻어온다.
	 */
	public static String getLauncherClassName(Context context) {

		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The first launcher activity whose package matches, ignoring case, is returned; null if
		// none matches.
		List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : resolveInfoList) {
			String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (pkgName.equalsIgnoreCase(context.getPackageName())) {
				return resolveInfo.activityInfo.name;
			}
		}
		return null;

	}
	
	
	public void GetAdvertising(final String objName, final String succName, final String failName)
	{
		// The lookup blocks, so it runs in the background rather than on the calling thread.
		AsyncTask<Void, Void, GetAdIDResult> asyncTask = new AsyncTask<Void, Void, GetAdIDResult>() {
			@Override
			protected GetAdIDResult doInBackground(Void... params) {
				AdvertisingIdClient.Info adInfo = null;
				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(UnityPlayer.currentActivity.getApplicationContext());
				}
				catch (IOException e) {
					// Unrecoverable error connecting to Google Play services.
					e.printStackTrace();
					// Every failure returns the exception message, which may be null, to the fail
					// callback.
					return new GetAdIDResult(false, e.getMessage());
				}
				catch (GooglePlayServicesNotAvailableException e) {
					// Google Play services is not available entirely.
					e.printStackTrace();
					return new GetAdIDResult(false, e.getMessage());
				}
				catch (GooglePlayServicesRepairableException e){
					// Encountered a recoverable error connecting to Google Play services. 
					e.printStackTrace();
					return new GetAdIDResult(false, e.getMessage());
				}
								
				// adInfo is non-null here because every catch branch has already returned.
				return new GetAdIDResult(true, adInfo.getId());
			}
			
			@Override
			protected void onPostExecute(GetAdIDResult result) {
				// Exactly one of the two Unity callbacks fires per call, with the ID or the error
				// message.
				if(result.success)
				{
					UnityPlayer.UnitySendMessage(objName, succName, result.message);
				}
				else
				{
					UnityPlayer.UnitySendMessage(objName, failName, result.message);
				}
			}
		};
		
		// Each call starts a new task, so repeated calls each report separately.
		asyncTask.execute();
	}
	
	/**
	 * Non-static inner class, so each instance is tied to a MainActivity instance.
	 */
	public class GetAdIDResult
	{
		public boolean success;
		public String message;
		
		public GetAdIDResult(boolean p_success, String p_message)
		{
			this.success = p_success;
			this.message = p_message;
		}
	}
	
}
