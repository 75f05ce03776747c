/*
 * Checks the activity flow through the helpers in Launch, and the effect table through
 * ProcessBitmapThumb on flat 40×30 bitmaps of a known colour, comparing exact pixel values.
 */
package com.dorsadex.interiorwallphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsadex.utils.ProcessBitmapThumb;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {
	/**
	 * Expected values derive from this colour, e.g. invert gives (155, 105, 55).
	 */
	private static final int COLOR = Color.rgb(100, 150, 200);
	private final ProcessBitmapThumb thumb = new ProcessBitmapThumb();

	private static Bitmap plain(int color) {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * (5, 5) lies off the border, which the 3×3 effects leave as it was.
	 */
	private int pixel(int position) {
		return thumb.process(plain(COLOR), position).getPixel(5, 5);
	}

	// How many pixels the effect changed, each by the rule.
	private long changed(int position, int color, IntPredicate rule) {
		// 40 × 30 = 1200. filter leaves the size unknown, so count still runs peek on every
		// changed pixel, and the first pixel breaking the rule fails the test.
		int[] pixels = new int[1200];
		thumb.process(plain(color), position).getPixels(pixels, 0, 40, 0, 0, 40, 30);
		return IntStream.of(pixels).filter(p -> p != color).peek(p -> assertTrue(rule.test(p))).count();
	}

	@Test
	public void pickedPhotoGetsThumbnailsAndTheTappedEffect() throws Exception {
		File file = File.createTempFile("photo", ".png");
		plain(COLOR).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		SecondActivity activity = Launch.pick(file);
		// The stub AdView shows "Ad" once loadAd is called.
		assertEquals("Ad", activity.<TextView>findViewById(R.id.adView).getText().toString());
		assertEquals(28, ((ViewGroup) activity.findViewById(R.id.thumbs)).getChildCount());
		// Thumbnail 26 inverts; a width of 40 shows the effect was applied to the original photo
		// and not to the 120-pixel copy.
		Launch.tap(activity, 26);
		Bitmap photo = ((BitmapDrawable) activity.<ImageView>findViewById(R.id.userIv).getDrawable()).getBitmap();
		assertEquals(40, photo.getWidth());
		assertEquals(Color.rgb(155, 105, 55), photo.getPixel(20, 10));
	}

	@Test
	public void cancelledPickShowsNothing() {
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", picker.getType());
		shadowOf(activity).receiveResult(picker, SecondActivity.RESULT_CANCELED, null);
		assertNull(((ImageView) activity.findViewById(R.id.userIv)).getDrawable());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.thumbs)).getChildCount());
	}

	@Test
	public void effectRules() {
		Bitmap photo = plain(COLOR);
		// Indexes 0 and 28 return the very same bitmap object.
		assertSame(photo, thumb.process(photo, 0));
		assertSame(photo, thumb.process(photo, 28));
		thumb.process(photo, 26);
		// The input bitmap is left unchanged.
		assertEquals(COLOR, photo.getPixel(5, 5));
		assertEquals(Color.rgb(155, 146, 141), pixel(1));
		assertEquals(Color.rgb(100, 150, 0), pixel(5));
		assertEquals(Color.rgb(200, 150, 100), pixel(20));
		assertEquals(Color.rgb(140, 150, 200), pixel(8));
		assertEquals(Color.rgb(180, 230, 255), pixel(11));
		assertEquals(Color.rgb(100, 0, 0), pixel(12));
		assertEquals(Color.rgb(140, 140, 140), pixel(15));
		assertEquals(Color.rgb(47, 191, 255), pixel(16));
		assertEquals(Color.rgb(128, 128, 128), pixel(23));
		photo = plain(Color.BLUE);
		photo.setPixel(3, 29, Color.RED);
		// Reflection: the red pixel on the last row, 29, mirrors to row 30, and the faded last row
		// has alpha near 8.
		photo = thumb.process(photo, 22);
		assertEquals(60, photo.getHeight());
		assertEquals(Color.RED, photo.getPixel(3, 30));
		assertTrue(Color.alpha(photo.getPixel(3, 59)) < 20);
		// Light grey lies above 128 and can only turn white, while dark grey can only turn black;
		// with 1200 pixels at 1 in 10, no change at all has a chance of 0.9^1200.
		assertTrue(changed(21, Color.LTGRAY, p -> p == Color.WHITE) > 0);
		assertTrue(changed(25, Color.DKGRAY, p -> p == Color.BLACK) > 0);
		assertTrue(changed(17, COLOR, p -> (p & COLOR) == COLOR) > 0);
		// Snow leaves dark grey alone and the black effect leaves light grey alone.
		assertEquals(0, changed(21, Color.DKGRAY, p -> false) + changed(25, Color.LTGRAY, p -> false));
	}
}
