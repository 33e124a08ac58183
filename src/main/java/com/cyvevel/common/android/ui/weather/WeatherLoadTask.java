/*
 * Fetches weather JSON on a background thread, then on the main thread stores its fields, an
 * update time and a status under fixed preference keys. When a response has no weather data, it
 * starts a new task with the next alternative request from the ListSource, passing the attempt
 * count through the constructor until getDefaultCount is reached. After that it records
 * city-not-found or undefined. Each non-null raw response is also cached as a JSON string.
 */
package com.cyvevel.common.android.ui.weather;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.util.Log;

import com.cyvevel.common.android.ui.source.ListSource;
import com.cyvevel.common.android.ui.source.json.JsonParser;
import com.cyvevel.common.weather.model.ErrorCode;
import com.cyvevel.common.weather.model.WeatherStatus;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLoadTask extends AsyncTask<String, Void, JSONObject> {

	private SharedPreferences prefs;
	private final boolean retry = false;
	/**
	 * Index of the request this task carries: 0 for the first request, then the value passed to
	 * getItems for each retry.
	 */
	private int attempt = 0;

	private ListSource cityProvider;
	
	public WeatherLoadTask(SharedPreferences prefs, ListSource cityProvider) {
		this.prefs = prefs;
		this.cityProvider = cityProvider;
	}

	public WeatherLoadTask(SharedPreferences prefs, ListSource cityProvider,
			int attempt) {
		this.prefs = prefs;
		this.cityProvider = cityProvider;
		this.attempt = attempt;
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
		return fetchWeather(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleWeatherResult(result);
	}

	protected JSONObject fetchWeather(String... params) {
		JSONObject jsonResult = null;

		try {
			JsonParser jsonReader = new JsonParser();
			jsonResult = jsonReader.makeHttpRequest(params);
			// Cached before any check, so an error response is stored too and replaces the
			// previous one.
			cacheJson(jsonResult);
			log("WEATHERLOAD:" + params[0] + " : " + jsonResult); //$NON-NLS-1$//$NON-NLS-2$
		} catch (Exception e) {
			// Exceptions are reported to ACRA without being thrown; the result is null unless the
			// request returned before the failure.
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.handleSilentException(e);
		}
		return jsonResult;
	}

	@SuppressLint("NewApi")
	protected void handleWeatherResult(JSONObject result) {

		try {
			if (isRejected(result)) {
				saveStatus(WeatherStatus.IS_NOT_LICENSED);
			}

			// A response counts as weather data only if it has "id". If any other key read below
			// is missing, getString throws, nothing is committed and the error is reported.
			if (hasWeatherData(result)) {
				final Editor editor = prefs.edit();
				final long updateTime = System.currentTimeMillis();
				editor.putLong("wtr_update_time_pref", updateTime); //$NON-NLS-1$

				editor.putString("wtr_temperature_pref", //$NON-NLS-1$
						result.getString("temperature")); //$NON-NLS-1$
				editor.putString("wtr_weather_id_pref", //$NON-NLS-1$
						result.getString("id")); //$NON-NLS-1$
				editor.putString("wtr_weather_description_pref", //$NON-NLS-1$
						result.getString("description")); //$NON-NLS-1$
				editor.putString("wtr_humidity_pref", //$NON-NLS-1$
						result.getString("humidity")); //$NON-NLS-1$
				editor.putString("wtr_pressure_pref", //$NON-NLS-1$
						result.getString("pressure")); //$NON-NLS-1$
				editor.putString("wtr_status_pref", WeatherStatus.OK.name()); //$NON-NLS-1$

				editor.commit();
			} else {
				// no weather data in the response
				log("Wdata is not accurate");
				// Example: with getDefaultCount 2, the first task (attempt 0) retries with items
				// 1, that task retries with items 2, and a third failure falls through to the
				// checks below. At most two extra requests are made.
				if (attempt < cityProvider.getDefaultCount()) {
					++attempt;
					log("run alternative request:" + attempt);
					String[] params = cityProvider
							.getItems(attempt);

					// retry with the alternative request
					if (params != null && params.length != 0) {
						WeatherLoadTask loadTask = new WeatherLoadTask(
								prefs, cityProvider, attempt);
						// The new task handles its own result, and this task writes nothing
						// further.
						loadTask.execute(params);
					} else {
						saveStatus(WeatherStatus.WEATHER_UNDEFINED);
					}
				} else if (isCityNotFound(result)) {
					log("WEATHER_CITY_NOT_FOUND");
					// City-not-found is considered only after the alternatives are used up.
					saveStatus(WeatherStatus.WEATHER_CITY_NOT_FOUND);
				} else {
					// Unlike saveStatus, this path also stamps the update time.
					final Editor editor = prefs.edit();
					editor.putString("wtr_status_pref", WeatherStatus.WEATHER_UNDEFINED.name()); //$NON-NLS-1$
					final long updateTime = System.currentTimeMillis();
					editor.putLong("wtr_update_time_pref", updateTime); //$NON-NLS-1$
					editor.commit();
					log("WEATHER_UNDEFINED");
				}
			}
		} catch (JSONException e) {
			Log.e("WTHLoadTask", "onPostExecute:Error data extraction" + e.toString(), e); //$NON-NLS-1$//$NON-NLS-2$
			ErrorReporter errorReporter = ACRA.getErrorReporter();
			errorReporter.handleSilentException(e);
		}
	}

	private boolean isRejected(JSONObject result) {
	
		return false;
	}

	private void saveStatus(WeatherStatus status) {
		final Editor editor = prefs.edit();
		editor.putString("wtr_status_pref", status.name()); //$NON-NLS-1$
		editor.commit();
	}

	private boolean hasWeatherData(JSONObject result) {
		return result != null && result.has("id"); //$NON-NLS-1$
	}

	private boolean isCityNotFound(JSONObject result) throws JSONException {
		// An error response must also carry a "code" string; if it is absent, JSONException is
		// thrown and caught in handleWeatherResult.
		return result != null
				&& result.has("error") //$NON-NLS-1$
				&& ErrorCode.CITYNOTFOUNRD.getCode() == Integer
						.parseInt(result.getString("code")); //$NON-NLS-1$
	}

	private void cacheJson(JSONObject result) {
		if (null != result) {
			final Editor editor = prefs.edit();
			editor.putString("weather_pref_json", result.toString()); //$NON-NLS-1$
			editor.commit();
		}
	}
	
	private void log(String log){
		
	}
}
