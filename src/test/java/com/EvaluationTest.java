/*
 * Stores a three-second evaluation period in the preferences, starts the window, and waits for the
 * days in its title to fall and the window to close; the earlier value is put back afterwards.
 */
package com;

import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

import org.junit.Test;

import com.valrarix.Quacker;

/** Alone in its test class, hence in its own JVM: the period's timer can't be stopped. */
public class EvaluationTest {
	private static final String DAYS = "Unregistered !!!   Evaluation period in days : ";

	private static Float days(String title) {
		int at = title.indexOf(DAYS);
		// Null while the title lacks the prefix, so until keeps polling.
		return at < 0 ? null : Float.valueOf(title.substring(at + DAYS.length()));
	}

	@Test
	public void theTitleCountsTheSavedPeriodDownAndTheWindowClosesWhenItIsUsedUp() throws Exception {
		Preferences prefs = Preferences.userNodeForPackage(Quacker.class);
		float saved = prefs.getFloat("xxx", 30f);
		// Three seconds in days: 3 / 86400, about 0.0000347.
		float period = 3f / (60 * 60 * 24);
		prefs.putFloat("xxx", period);
		try {
			Gui.start();
			JFrame frame = MainCryper.getFrame();
			float first = Gui.until(() -> days(frame.getTitle()));
			assertTrue(first < period);
			Gui.until(() -> days(frame.getTitle()) < first);
			Gui.until(() -> !frame.isDisplayable());
		} finally {
			prefs.putFloat("xxx", saved);
			prefs.flush();
		}
	}
}
