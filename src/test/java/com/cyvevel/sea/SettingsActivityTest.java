/*
 * Opens SettingsActivity under Robolectric against the "sea_free_settings" file and checks what
 * the screen shows and stores. The first test seeds three values, then checks the list, checkbox
 * and seek bar preferences against storage. It also checks the defaults written on first show, the
 * full-version and ad rows, and that every one of the 15 rows builds a view. The second test moves
 * one seek bar and checks the stored int and the shown value and unit.
 */
package com.cyvevel.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvevel.common.android.preferences.AdPreference;
import com.cyvevel.common.android.preferences.IconPreferenceFREE;
import com.cyvevel.common.android.preferences.SeekBarPreferenceFREE;
import com.cyvevel.sea_free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Each of these must be a SeekBarPreferenceFREE whose value view shows the stored int.
	 */
	private static final String[] SEEK_BARS = {"custom_speed_pref", "star_count_pref", "cloud_count_pref",
			"cloud_speed_pref", "ship_count_pref", "ship_speed_pref", "fish_count_pref", "gull_count_pref",
			"gull_speed_pref", "sound_volume_pref"};

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("sea_free_settings", Context.MODE_PRIVATE);

	private SettingsActivity open() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private View bind(SettingsActivity activity, String key) {
		// Builds the preference's row with no recycled view, so findViewById reaches the widgets
		// the preference fills.
		return activity.findPreference(key).getView(null, activity.getListView());
	}

	@Test
	public void screenShowsEveryPreferenceWithItsStoredValue() {
		// commit writes at once, so the values are stored before the activity reads them.
		prefs.edit().putString("day_night_mode_pref", "night").putInt("ship_count_pref", 7)
				.putBoolean("sound_checkbox_pref", false).commit();
		SettingsActivity activity = open();

		assertEquals("night", ((ListPreference) activity.findPreference("day_night_mode_pref")).getValue());
		assertEquals(false, ((CheckBoxPreference) activity.findPreference("sound_checkbox_pref")).isChecked());
		// This key is not seeded, so true comes from its default.
		assertEquals(true, ((CheckBoxPreference) activity.findPreference("interactive_checkbox_pref")).isChecked());
		for (String key : SEEK_BARS) {
			assertTrue(key, activity.findPreference(key) instanceof SeekBarPreferenceFREE);
			TextView value = (TextView) bind(activity, key).findViewById(R.id.seekBarPrefValue);
			// A missing key would read as -1 and fail, so this also checks that every seek bar key
			// is stored once the screen is open.
			assertEquals(key, String.valueOf(prefs.getInt(key, -1)), value.getText().toString());
		}
		assertEquals("7", ((TextView) bind(activity, "ship_count_pref").findViewById(R.id.seekBarPrefValue)).getText().toString());
		// Defaults not stored before are stored once the screen has shown them.
		assertEquals(5, prefs.getInt("star_count_pref", -1));
		assertEquals(50, prefs.getInt("sound_volume_pref", -1));

		Preference full = activity.findPreference("full_version_pref");
		assertTrue(full instanceof IconPreferenceFREE);
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.cyvevel.sea"), full.getIntent().getData());
		// The row's icon must have a drawable loaded.
		assertNotNull(((ImageView) bind(activity, "full_version_pref").findViewById(R.id.icon)).getDrawable());
		assertTrue(activity.findPreference("ad_pref") instanceof AdPreference);
		// Every row of the screen, the ad's included, is made.
		ListAdapter rows = activity.getListView().getAdapter();
		// Adding or removing a row on the screen changes this count.
		assertEquals(15, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++)
			assertNotNull(rows.getView(i, null, activity.getListView()));
	}

	@Test
	public void movingASeekBarStoresItsIntAndShowsTheValue() {
		SettingsActivity activity = open();
		View view = bind(activity, "sound_volume_pref");
		// The SeekBar is the first child of its container in the row layout.
		SeekBar bar = (SeekBar) ((ViewGroup) view.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		assertEquals(100, bar.getMax());

		// A progress change made from code still reaches the preference, which stores it and
		// updates the value text.
		bar.setProgress(80);

		assertEquals(80, prefs.getInt("sound_volume_pref", -1));
		assertEquals("80", ((TextView) view.findViewById(R.id.seekBarPrefValue)).getText().toString());
		assertEquals("%", ((TextView) view.findViewById(R.id.seekBarPrefUnitsRight)).getText().toString());
	}
}
