package ru.solberen.rebus;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game (README: mvn -B -q test -Dtest=Start) and saves what the screen shows as PNG files in
 * target/screens: the wait screen, the start screen and the menu after "Full Version".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends GameTestBase {
	@Test
	public void run() throws Exception {
		controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.myview2;
		save(draw(), "1-wait");
		save(draw(), "2-start");
		tap(240, 280);
		save(draw(), "3-menu");
	}

	private static void save(Bitmap b, String name) throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + new File(dir, name + ".png").getAbsolutePath());
	}
}
