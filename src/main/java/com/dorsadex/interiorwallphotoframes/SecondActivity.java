/*
 * Opens the system image picker as soon as the activity is created, after setting up a banner and
 * an interstitial through MyAdmob. When a photo comes back it is decoded into the main ImageView,
 * and a row of 28 thumbnails is built. Each thumbnail is a 120×120 copy run through
 * ProcessBitmapThumb with its position as the effect index. Tapping a thumbnail runs
 * ProcessBitmapEffect on the full-size photo with that same index and then shows the interstitial.
 */
package com.dorsadex.interiorwallphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsadex.ads.MyAdmob;
import com.dorsadex.utils.ProcessBitmapEffect;
import com.dorsadex.utils.ProcessBitmapThumb;

import java.io.FileNotFoundException;

public class SecondActivity extends Activity {
	private MyAdmob myAdmob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		myAdmob = new MyAdmob(this);
		myAdmob.createAdmobBanner(this);
		myAdmob.createAdmobInterstitial();
		// onActivityResult never reads the request code, so this picker is the only request the
		// activity can start without changing that method.
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns here before data, which is null in that case, is read; the
		// screen stays empty and no thumbnails are added.
		if (resultCode != RESULT_OK)
			return;
		Bitmap photo;
		try {
			photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
		} catch (FileNotFoundException e) {
			return;
		}
		((ImageView) findViewById(R.id.userIv)).setImageBitmap(photo);
		// The thumbnails use this small copy, which is stretched to a square whatever the photo's
		// shape, while a tap always processes the original photo.
		Bitmap small = Bitmap.createScaledBitmap(photo, 120, 120, true);
		ProcessBitmapThumb thumb = new ProcessBitmapThumb();
		LinearLayout thumbs = findViewById(R.id.thumbs);
		for (int position = 0; position < 28; position++) {
			ImageView view = new ImageView(this);
			view.setImageBitmap(thumb.process(small, position));
			// The lambda needs an effectively final copy of the loop index.
			final int effect = position;
			view.setOnClickListener(v -> {
				// Launch.tap waits for this to replace the drawable of userIv, so the result
				// arrives later rather than inside the click.
				new ProcessBitmapEffect(this).execute(photo, effect);
				myAdmob.showAdmobInterstitial();
			});
			thumbs.addView(view);
		}
	}
}
