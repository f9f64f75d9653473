/*
 * Drives the licence key page opened from the menu's key icon and checks what it shows and does:
 * the device code, the stored key, the licence line and copying the code to the clipboard. A wrong
 * key typed and confirmed is first taken into GAMES.DiDKey. On the next drawn frame it is dropped
 * from memory and from the saved settings, and the game returns to the menu in demo with the demo
 * sound.
 */
package ru.solberen.rebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import ru.solberen.units.GAMES;

/** The licence key page (key icon, layout mkey). No key is ever made here. */
public class LicenceKeyTest extends GameTestBase {
	/**
	 * Taps the key icon's rectangle, then presses button1; the tests expect Mode 11 afterwards.
	 */
	private void openKeyPage() {
		tap(view.aKeyL, view.bKeyL, view.cKeyL, view.dKeyL);
		activity.findViewById(R.id.button1).performClick();
	}


	@Test
	public void showsCodeCopiesItAndThrowsAWrongKeyAway() throws Exception {
		// A wrong key saved before launch must not lift the demo.
		prefs("Champions").edit().putString("DiDKey", "BAD-KEY").commit();
		toMenu(false);
		assertTrue("a stored wrong key leaves the demo", GAMES.Demo);
		openKeyPage();
		assertEquals(11, activity.Mode);
		String code = GAMES.IMEIToCode1(GAMES.imei);
		assertEquals(code, text(R.id.EditText1));
		assertEquals("BAD-KEY", text(R.id.EditText2));
		assertEquals("Demo-version", text(R.id.TextView03));
		// button2 copies the shown device code to the clipboard.
		activity.findViewById(R.id.button2).performClick();
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clip.getText().toString());

		shadowOf((SoundPool) field("Sounds")).clearPlayed();
		((EditText) activity.findViewById(R.id.EditText2)).setText("1234-5678");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("1234-5678", GAMES.DiDKey);
		// The entered key is judged on the frame after the press, so Mode and the key only reset
		// after draw().
		draw();
		assertEquals(6, activity.Mode);
		assertEquals("", GAMES.DiDKey);
		assertEquals("", prefs("Champions").getString("DiDKey", null));
		assertTrue(GAMES.Demo);
		assertNotEquals(0, GAMES.LicStat);
		assertTrue("demo sound", shadowOf((SoundPool) field("Sounds")).wasResourcePlayed(R.raw.demoli));
	}

	@Test
	public void licenceLineFollowsTheLicenceState() {
		toMenu(false);
		openKeyPage();
		assertEquals("Demo-version", text(R.id.TextView03));
		activity.findViewById(R.id.button1).performClick();
		draw();
		assertEquals(6, activity.Mode);

		buyLicence("Ivan", "secret");
		openKeyPage();
		assertEquals("License: Online", text(R.id.TextView03));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());
	}
}
