/*
 * Performs an HTTP GET built from a base URL and query pairs, reads the whole response body as
 * UTF-8 text, and parses it into a JSONObject. The three stages run in order inside
 * makeHttpRequest and pass data through the fields inputStream, result and jsonObject. Each
 * failure is logged and reported silently through ACRA with the request URL attached, and the
 * method then carries on. On a fresh instance, a failed stage leaves the later stages with null
 * data, so the caller gets null instead of an exception. The call blocks on network I/O.
 */
package com.cyvevel.common.android.ui.source.json;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	private static boolean logEnabled = true;
	private static String tag = "JSONParser";
	private InputStream inputStream = null;
	private JSONObject jsonObject = null;
	private String result = null;

	public JSONObject makeHttpRequest(final String... params) {
		// params[0] is the base URL, and "?" is appended even when there are no pairs, so a
		// one-argument call requests the base URL followed by "?".
		final StringBuffer str = new StringBuffer(params[0]).append("?");
		// The two specific catches below come before IOException because both are its subclasses,
		// and Java rejects a subclass catch placed after its superclass.
		try {
			final DefaultHttpClient client = new DefaultHttpClient();
			final List<NameValuePair> valuePairList = new ArrayList<NameValuePair>();
			// The remaining arguments are read as name/value pairs, so (base, "q", "a b", "n",
			// "2") gives q=a+b&n=2 after the encoding below. Callers must pass an even number of
			// arguments after the URL, or params[i + 1] throws ArrayIndexOutOfBoundsException,
			// which none of these catches handle.
			for (int i = 1; i < params.length; i += 2) {
				valuePairList.add(new BasicNameValuePair(params[i],
						params[i + 1]));
			}
			final String paramString = URLEncodedUtils.format(valuePairList,
					"UTF-8");
			if (logEnabled) {
				Log.d(tag, params[0]);
				Log.d(tag, paramString);
			}
			str.append(paramString);
			final HttpGet get = new HttpGet(str.toString());
			final HttpResponse response = client.execute(get);
			final HttpEntity entity = response.getEntity();
			// Only the stream is kept here, and the next block reads it. The body is read
			// regardless of the HTTP status code.
			inputStream = entity.getContent();
		} catch (UnsupportedEncodingException e) {
			Log.e("JSON Parser", "UnsupportedEncodingException " + e.toString());
			// putCustomData attaches the URL built so far to the report, and handleSilentException
			// sends it without crashing the app.
			ACRA.getErrorReporter().putCustomData("RequestURL", str.toString());

			ACRA.getErrorReporter().handleSilentException(e);
		} catch (ClientProtocolException e) {
			Log.e("JSON Parser", "ClientProtocolException " + e.toString());
			ACRA.getErrorReporter().putCustomData("RequestURL", str.toString());
			ACRA.getErrorReporter().handleSilentException(e);
		} catch (IOException e) {
			Log.e("JSON Parser", "IOException " + e.toString());
			ACRA.getErrorReporter().putCustomData("RequestURL", str.toString());
			ACRA.getErrorReporter().handleSilentException(e);
		}
		try {
			final BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"), 8);
			final StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine strips line terminators, so lines are joined without newlines, which is
			// harmless for JSON because line breaks there are only whitespace between tokens.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			inputStream.close();
			result = sb.toString();
			if (logEnabled) {
				Log.d(tag, "RESULT:" + result);
			}
		} catch (Exception e) {
			Log.e("JSON Parser", "Error converting result " + e.toString());
			ACRA.getErrorReporter().putCustomData("RequestURL", str.toString());
			ACRA.getErrorReporter().putCustomData("RequestResult", result);
			ACRA.getErrorReporter().handleSilentException(e);
		}
		try {
			// An empty or null body skips parsing and leaves jsonObject unchanged.
			if (result != null && result.length() > 0) {
				jsonObject = new JSONObject(result);
			}
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			ACRA.getErrorReporter().putCustomData("RequestURL", str.toString());
			ACRA.getErrorReporter().putCustomData("RequestResult", result);
			ACRA.getErrorReporter().handleSilentException(e);
		}
		// This is null unless a parse on this instance has succeeded.
		return jsonObject;
	}
}
