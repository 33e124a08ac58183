/*
 * Checks how SetWallpaperActivity picks what to start. By default Robolectric does not check that
 * an activity exists, so the activity starts the live-wallpaper change screen for this app's
 * service. With checking on, nothing resolves, so it shows an error dialog that finishes the
 * activity on OK. Then one action at a time is made resolvable, and the activity must start that
 * action and show the same message as a toast.
 */
package com.cyvevel.sea;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {
	private static final String MESSAGE =
			"Choose \"Sea live wallpaper\" from the list of live wallpapers to set it.";
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void opensThePreviewOfThisAppsWallpaperService() throws Exception {
		final Activity a = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
		final Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
		// The component extra names the service that the preview opens.
		final ComponentName service = i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals("com.cyvevel.sea.SeaWallpaperService", service.getClassName());
		// getServiceInfo throws if the manifest does not declare the service, which fails the
		// test.
		assertNotNull(app.getPackageManager().getServiceInfo(service, 0));
	}

	@Test
	public void fallsBackToErrorDialogThenNookThenChooser() {
		// From here on, starting an intent that no activity resolves throws, so every launch
		// attempt fails until a resolver is added.
		shadowOf(app).checkActivities(true);
		final Activity a = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
		final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set live wallpaper", shadowOf(d).getTitle().toString());
		assertEquals(MESSAGE, shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());

		// Registrations build up across passes. The second pass, with both actions resolvable,
		// shows the chooser is picked ahead of the first action.
		for (String action : new String[] { "com.bn.nook.CHANGE_WALLPAPER",
				WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER }) {
			final ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "other";
			info.activityInfo.name = "other.Chooser";
			// The package and class in the info are arbitrary; they only make the action resolve.
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
			final Activity b = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
			assertEquals(action, shadowOf(b).getNextStartedActivity().getAction());
			assertEquals(MESSAGE, ShadowToast.getTextOfLatestToast());
		}
	}
}
