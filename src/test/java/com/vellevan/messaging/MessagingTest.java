/*
 * Robolectric tests that drive the app's activities: the splash hand-off after its delay, launcher
 * tiles that start installed apps and count opens, web icons that pass a code to Open, the ongoing
 * notification, and the back key. Two helpers render the on-screen counters and the stored row as
 * the same space-separated string, so each can be checked against one literal.
 */
package com.vellevan.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

	@Test
	public void splashStartsMainActivityOnceItsDelayHasPassed() {
		Splash splash = buildActivity(Splash.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Robolectric's main looper is paused, so the 2000 ms postDelayed from Splash runs only
		// once idling for 3 seconds moves the clock past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tilesStartInstalledAppsAndCountTheirOpens() {
		ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = buildActivity(MainActivity.class).setup().get();
		// Registering a launcher filter for this component makes WhatsApp look installed, and no
		// other tile's app is added, so the Facebook click below has nothing to start.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);

		activity.findViewById(R.id.openwat).performClick();
		assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
		// The counters read in the order Facebook, Messenger, WhatsApp, Instagram, so one WhatsApp
		// open puts the 1 in third place both on screen and in the table.
		assertEquals("0 0 1 0", labels(activity));
		assertEquals("0 0 1 0", stored(activity));

		activity.findViewById(R.id.openfb).performClick();
		// A tile whose app is missing starts nothing and leaves every count unchanged.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("0 0 1 0", labels(activity));
		assertEquals("0 0 1 0", stored(activity));

		// A new MainActivity shows the same counts, so they are read back from the database rather
		// than kept in the earlier instance.
		assertEquals("0 0 1 0", labels(buildActivity(MainActivity.class).setup().get()));
	}

	@Test
	public void webIconsOpenTheirSitesInOpen() {
		MainActivity activity = buildActivity(MainActivity.class).setup().get();
		int[] icons = { R.id.fbw, R.id.twitw, R.id.instaw, R.id.snapw };
		String[] sites = { "https://m.facebook.com", "https://mobile.twitter.com", "https://www.instagram.com", "https://web.snapchat.com" };
		for (int i = 0; i < icons.length; i++) {
			activity.findViewById(icons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Open.class.getName(), intent.getComponent().getClassName());
			// The intent MainActivity started is replayed into Open, so each pass checks the whole
			// route from the icon's code to the loaded URL.
			Open open = buildActivity(Open.class, intent).setup().get();
			// Open sets the WebView itself as its content view, which makes it the first child of
			// the content frame.
			WebView web = (WebView) ((ViewGroup) open.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(sites[i], shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void mainActivityPostsAnOngoingNotificationThatOpensSplash() {
		MainActivity activity = buildActivity(MainActivity.class).setup().get();
		List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Start the Messenger", shadowOf(notification).getContentTitle());
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The notification's PendingIntent keeps the intent it will fire, and that intent names
		// Splash as the activity to start.
		assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void backGoesHomeAndKeepsMainActivity() {
		MainActivity activity = buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Back sends a HOME intent instead of finishing, so MainActivity stays alive.
		assertFalse(activity.isFinishing());
	}

	private static String labels(MainActivity activity) {
		int[] counters = { R.id.ofb, R.id.omess, R.id.owhat, R.id.oinsta };
		StringBuilder text = new StringBuilder();
		for (int counter : counters) {
			text.append(text.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(counter)).getText());
		}
		return text.toString();
	}

	private static String stored(Context context) {
		// Opens the private database named open. stringForQuery returns the first column of the
		// first row of OPENS, joined with single spaces in the same order labels uses.
		SQLiteDatabase db = context.openOrCreateDatabase("open", Context.MODE_PRIVATE, null);
		try {
			return DatabaseUtils.stringForQuery(db, "SELECT OFB||' '||OMES||' '||OWHAT||' '||OINSTA FROM OPENS", null);
		} finally {
			db.close();
		}
	}
}
