package ru.solberen.rebus;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** Records every text drawn, on any canvas: the game draws its pages on bitmaps of its own. */
@Implements(Canvas.class)
public class TextSpy extends ShadowLegacyCanvas {
	static final List<String> TEXT = new ArrayList<String>();

	@Implementation
	protected void drawText(String t, float x, float y, Paint p) { TEXT.add(t); super.drawText(t, x, y, p); }
}
