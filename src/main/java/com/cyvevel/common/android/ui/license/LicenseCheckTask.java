/*
 * Runs a license query over HTTP off the main thread and stores the boolean answer under a
 * preference key chosen by the caller. doInBackground fetches a JSON object through JsonParser,
 * and onPostExecute passes it to handleResult on the main thread. handleResult writes the flag and
 * tells the LicenseManager when the answer is negative. Failures are reported silently through
 * ACRA instead of being thrown.
 */
package com.cyvevel.common.android.ui.license;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.util.Log;

import com.cyvevel.common.android.app.LicenseManager;
import com.cyvevel.common.android.ui.source.json.JsonParser;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseCheckTask extends AsyncTask<String, Void, JSONObject> {

	private SharedPreferences prefs;
	private String prefKey;
	private LicenseManager manager;

	public LicenseCheckTask(SharedPreferences prefs, String prefKey,
			LicenseManager manager) {
		this.prefs = prefs;
		this.prefKey = prefKey;
		this.manager = manager;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

	protected JSONObject fetchResult(String... params) {
	
		JSONObject jsonResult = null;
		try {
			// With null params no request is made and null is returned, which handleResult treats
			// as no answer.
			if (params != null) {
				JsonParser jsonReader = new JsonParser();
				jsonResult = jsonReader.makeHttpRequest(params);
			}
		} catch (Exception e) {
			// Any exception yields a null result, so the preferences stay unchanged rather than
			// being marked unlicensed.
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.handleSilentException(e);
		}
		return jsonResult;
	}

	@SuppressLint("NewApi")
	protected void handleResult(JSONObject result) {
		try {
			if (hasResult(result)) {
				// parseBoolean gives true only for "true" in any letter case; any other string,
				// such as "yes" or "1", counts as not licensed.
				boolean res = Boolean.parseBoolean(result.getString("result"));
				final Editor editor = prefs.edit();
				editor.putBoolean(prefKey, res);
				// commit writes synchronously, so the key is stored before the manager is told.
				editor.commit();
				if (!res){
					manager.setNotLicensed(prefs);
				}
			}
		} catch (JSONException e) {
			Log.e("LCTask", "onPostExecute:Error data extraction"
					+ e.toString(), e);
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.handleSilentException(e);
		}
	}

	private boolean hasResult(JSONObject result) {
		return result != null && result.has("result");
	}
}
