package com.cyvevel.common.android.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.cyvevel.common.android.app.LicenseManager;
import com.cyvevel.common.android.ui.license.LicenseCheckTask;
import com.cyvevel.common.android.ui.source.ListSource;
import com.cyvevel.common.android.ui.source.json.JsonParser;
import com.cyvevel.common.android.ui.weather.WeatherLoadTask;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The library's HTTP jobs against a server on 127.0.0.1 that answers each case itself. */
@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {
	private static final String WEATHER = "{\"id\":\"800\",\"temperature\":\"21\",\"description\":\"clear\","
			+ "\"humidity\":\"40\",\"pressure\":\"1012\"}";

	private final List<String> queries = new CopyOnWriteArrayList<String>();
	private volatile Function<String, String> reply;
	private HttpServer server;
	private String base;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// An AsyncTask's background work runs on the calling thread; onPostExecute waits in the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			queries.add(query);
			byte[] body = reply.apply(query).getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** A caller's source that counts count alternatives; alternative n asks for alt + n, none when alt is null. */
	private ListSource source(final String alt, final int count) {
		return new ListSource() {
			@Override public String[] getAllItems() {
				return null;
			}

			@Override public String[] getItems(int start) {
				return alt == null || start > count ? null : new String[] { base, "q", alt + start };
			}

			@Override public int getDefaultCount() {
				return count;
			}
		};
	}

	private String loadWeather(final String reply, ListSource source) {
		return loadWeather(q -> reply, source);
	}

	private String loadWeather(Function<String, String> reply, ListSource source) {
		this.reply = reply;
		queries.clear();
		prefs.edit().clear().commit();
		new WeatherLoadTask(prefs, source).execute(base, "q", "Oslo");
		shadowOf(Looper.getMainLooper()).idle();
		return prefs.getString("wtr_status_pref", null);
	}

	@Test
	public void weatherStored() {
		assertEquals("OK", loadWeather(WEATHER, source(null, 0)));
		assertEquals(Arrays.asList("q=Oslo"), queries);
		String[] keys = { "temperature", "weather_id", "weather_description", "humidity", "pressure" };
		String[] values = { "21", "800", "clear", "40", "1012" };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], prefs.getString("wtr_" + keys[i] + "_pref", null));
		}
		assertTrue(prefs.getLong("wtr_update_time_pref", 0) > 0);
	}

	@Test
	public void weatherAlternativesAndCodes() {
		String notFound = "{\"error\":\"Not found city\",\"code\":\"404\"}";
		// Each counted alternative is asked once; not found after the last one means city not found.
		assertEquals("WEATHER_CITY_NOT_FOUND", loadWeather(notFound, source("Alt", 2)));
		assertEquals(Arrays.asList("q=Oslo", "q=Alt1", "q=Alt2"), queries);
		ListSource plain = new ListSource() {
			@Override public String[] getAllItems() {
				return null;
			}
		};
		assertEquals("WEATHER_CITY_NOT_FOUND", loadWeather(notFound, plain));
		assertEquals(1, queries.size());
		// A found alternative stores its weather.
		assertEquals("OK", loadWeather(q -> q.equals("q=Alt1") ? WEATHER : notFound, source("Alt", 2)));
		assertEquals(Arrays.asList("q=Oslo", "q=Alt1"), queries);
		// Another error code is undefined, with the time of the try.
		assertEquals("WEATHER_UNDEFINED", loadWeather("{\"error\":\"x\",\"code\":\"500\"}", plain));
		assertTrue(prefs.getLong("wtr_update_time_pref", 0) > 0);
		// A counted alternative that the source does not serve.
		assertEquals("WEATHER_UNDEFINED", loadWeather(notFound, source(null, 1)));
		assertEquals(1, queries.size());
	}

	@Test
	public void licenceResultFalseReachesManager() {
		final int[] notLicensed = { 0 };
		LicenseManager manager = new LicenseManager() {
			@Override public void setNotLicensed(SharedPreferences p) {
				notLicensed[0]++;
			}

			@Override public void setLicenseError(SharedPreferences p) {
			}

			@Override public void onLicenseChecked(SharedPreferences p) {
			}
		};
		for (String result : new String[] { "false", "true" }) {
			reply = q -> "{\"result\":\"" + result + "\"}";
			new LicenseCheckTask(prefs, "lic_key", manager).execute(base, "id", "7");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Boolean.parseBoolean(result), prefs.getBoolean("lic_key", !Boolean.parseBoolean(result)));
			assertEquals(1, notLicensed[0]);
		}
	}

	@Test
	public void jsonParserEncodingAndFailures() throws Exception {
		reply = q -> "{\"v\":\n\"ok\"}";
		JSONObject json = new JsonParser().makeHttpRequest(base, "a", "1", "b", "x y&\u00fc");
		assertEquals("a=1&b=x+y%26%C3%BC", queries.get(0));
		assertEquals("ok", json.getString("v"));
		// A bad body and a failed request give null and are reported silently.
		reply = q -> "not json";
		assertNull(new JsonParser().makeHttpRequest(base));
		assertEquals("not json", ACRA.getErrorReporter().getCustomData("RequestResult"));
		server.stop(0);
		assertNull(new JsonParser().makeHttpRequest(base, "a", "2"));
		assertEquals(base + "?a=2", ACRA.getErrorReporter().getCustomData("RequestURL"));
		assertFalse(queries.contains("a=2"));
	}
}
