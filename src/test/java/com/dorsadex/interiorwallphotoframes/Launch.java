/*
 * Runs the activity under Robolectric. It picks the file named by the photo system property and,
 * if the effect property is set, taps that thumbnail. It then draws the window into
 * target/screen.png. SecondActivityTest reuses pick and tap.
 */
package com.dorsadex.interiorwallphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (see README), not a test: draws the screen into target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * setup runs onCreate, which starts the picker. Answering that intent with RESULT_OK and a
	 * file URI runs onActivityResult at once, so the photo and thumbnails exist when this returns.
	 */
	static SecondActivity pick(File photo) {
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				SecondActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return activity;
	}

	/**
	 * Polls up to 500 × 20 ms, about 10 s, idling the main looper so the posted result gets
	 * applied. It stops once the drawable is a different object, and returns silently if that
	 * never happens.
	 */
	static void tap(SecondActivity activity, int effect) throws InterruptedException {
		ImageView shown = activity.findViewById(R.id.userIv);
		Object before = shown.getDrawable();
		((ViewGroup) activity.findViewById(R.id.thumbs)).getChildAt(effect).performClick();
		for (int i = 0; i < 500 && shown.getDrawable() == before; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		SecondActivity activity = pick(new File(System.getProperty("photo")));
		Integer effect = Integer.getInteger("effect");
		if (effect != null)
			tap(activity, effect);
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// PNG is lossless, so the quality argument of 100 has no effect.
		screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
	}
}
