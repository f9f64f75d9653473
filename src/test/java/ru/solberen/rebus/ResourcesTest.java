/*
 * Under Robolectric, checks that the generated R constants and the compiled resources name the
 * same entries, and that every resource MainActivity's source refers to can be found. The second
 * test reads that source file as text by a path relative to the working directory and finds
 * references with regular expressions, so it needs the tests to run from the module root.
 */
package ru.solberen.rebus;

import static org.junit.Assert.*;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R's ids and the compiled resources agree, and every resource the code uses exists. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final String pkg = RuntimeEnvironment.getApplication().getPackageName();

	@Test
	public void rIdsNameTheirResources() throws Exception {
		int checked = 0;
		for (String kind : new String[] {"drawable", "id", "layout", "raw", "string"}) {
			for (Field f : Class.forName("ru.solberen.rebus.R$" + kind).getFields()) {
				int id = f.getInt(null);
				String name;
				// Ids without a compiled entry are skipped rather than failed; only found ones
				// must match type and name.
				try { name = res.getResourceEntryName(id); } catch (Resources.NotFoundException e) { continue; }
				assertEquals(kind + "/" + f.getName(), res.getResourceTypeName(id) + "/" + name);
				checked++;
			}
		}
		// More than 300 matches guard against the loop passing while checking almost nothing.
		assertTrue(checked > 300);
	}

	private int id(String name, String type) {
		int id = res.getIdentifier(name, type, pkg);
		assertNotEquals(type + "/" + name + " missing", 0, id);
		return id;
	}

	@Test
	public void everyResourceTheCodeUsesExists() throws Exception {
		String src = new String(Files.readAllBytes(Paths.get("src/main/java/ru/solberen/rebus/MainActivity.java")),
				StandardCharsets.UTF_8);
		int refs = 0;
		// Each R.<type>.<name> match is resolved by reflection and must map back to the same entry
		// name; a missing field throws.
		Matcher m = Pattern.compile("R\\.(drawable|raw|layout|id)\\.(\\w+)").matcher(src);
		for (; m.find(); refs++) {
			int id = Class.forName("ru.solberen.rebus.R$" + m.group(1)).getField(m.group(2)).getInt(null);
			assertEquals(m.group(2), res.getResourceEntryName(id));
		}
		// strings looked up by name: GetStr("L_x_", ..) and getIdentifier("L_x_" + W_L, ..) read the *_1 ones
		for (m = Pattern.compile("\"(L_\\w+_)\"").matcher(src); m.find(); refs++) id(m.group(1) + "1", "string");
		// Every string looked up by a literal name through getIdentifier must exist.
		for (m = Pattern.compile("getIdentifier\\(\"(\\w+)\",\\s*\"string\"").matcher(src); m.find(); refs++) id(m.group(1), "string");
		assertTrue(refs > 150);
		// Each rebus 1..100 needs a picture rebus001..rebus100 and an answer of 1 to 11 capital
		// Cyrillic letters.
		for (int n = 1; n <= 100; n++) {
			id(String.format("rebus%03d", n), "drawable");
			String a = res.getString(id("Answer" + n, "string"));
			assertTrue("Answer" + n + " " + a, a.matches("[А-Я]{1,11}")); // the 32 keys: no Ё
		}
	}
}
