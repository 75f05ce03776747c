/*
 * Runs the same position-to-filter mapping as ProcessBitmapEffect, but synchronously, returning
 * the bitmap to the caller instead of displaying it. The caller waits until the chosen filter
 * finishes. Position 0, and any filter result that is null, return the source bitmap.
 */
package com.dorsadex.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ProcessBitmapThumb {
	private Bitmap org_bitmap;
	private ImageFilters imgFilter = new ImageFilters();
	/**
	 * Both bitmap fields keep the last call's values. Concurrent calls on one instance would
	 * overwrite each other's input and output.
	 */
	private Bitmap dst_bitmap;

	/**
	 * Expects params[0] to be a Bitmap and params[1] an Integer position. This runs on the calling
	 * thread, so heavy filters block that thread.
	 */
	public Bitmap process(Object... params) {
		org_bitmap = (Bitmap) params[0];
		// A second argument that is not an Integer throws ClassCastException. A null one throws
		// NullPointerException on unboxing.
		int position = (Integer) params[1];
		switch (position) {
		case 0:
			// Position 0 means no effect. The null makes the return below hand back the source.
			dst_bitmap = null;
			break;
		case 1:
			dst_bitmap = imgFilter.applySepiaToningEffect(org_bitmap, 10, 1.5,
					.6, .12);
			break;

		case 2:
			dst_bitmap = imgFilter.applySepiaToningEffect(org_bitmap, 10, .88,
					2.45, 1.43);
			break;

		case 3:
			dst_bitmap = imgFilter.applySepiaToningEffect(org_bitmap, 10, 1.2,
					0.87, 2.1);
			break;

		case 4:
			dst_bitmap = imgFilter.applyShadingFilter(org_bitmap, Color.CYAN);
			break;

		case 5:
			dst_bitmap = imgFilter.applyShadingFilter(org_bitmap, Color.YELLOW);
			break;

		case 6:
			dst_bitmap = imgFilter.applyShadingFilter(org_bitmap, Color.GREEN);
			break;

		case 7:
			dst_bitmap = imgFilter.applyTintEffect(org_bitmap, 100);
			break;

		case 8:
			dst_bitmap = imgFilter.applyBoostEffect(org_bitmap, 1, 40);
			break;

		case 9:
			dst_bitmap = imgFilter.applyBoostEffect(org_bitmap, 2, 30);
			break;

		case 10:
			dst_bitmap = imgFilter.applyBoostEffect(org_bitmap, 3, 67);
			break;

		case 11:
			dst_bitmap = imgFilter.applyBrightnessEffect(org_bitmap, 80);
			break;

		case 12:
			dst_bitmap = imgFilter.applyColorFilterEffect(org_bitmap, 255, 0, 0);
			break;

		case 13:
			dst_bitmap = imgFilter.applyColorFilterEffect(org_bitmap, 0, 255, 0);
			break;

		case 14:
			dst_bitmap = imgFilter.applyColorFilterEffect(org_bitmap, 0, 0, 255);
			break;

		case 15:
			dst_bitmap = imgFilter.applyGreyscaleEffect(org_bitmap);
			break;

		case 16:
			dst_bitmap = imgFilter.applyContrastEffect(org_bitmap, 70);
			break;

		case 17:
			dst_bitmap = imgFilter.applyFleaEffect(org_bitmap);
			break;

		case 18:
			dst_bitmap = imgFilter.applySepiaToningEffect(org_bitmap, 10, 2.5,
					.8, 2.12);
			break;
		case 19:
			dst_bitmap = imgFilter.applySepiaToningEffect(org_bitmap, 10, 1.5,
					1.6, .12);
			break;
		case 20:
			dst_bitmap = imgFilter.applyTintEffect(org_bitmap, 180);
			break;
		case 21:
			dst_bitmap = imgFilter.applySnowEffect(org_bitmap);
			break;
		case 22:
			dst_bitmap = imgFilter.applyReflection(org_bitmap);
			break;
		case 23:
			dst_bitmap = imgFilter.applyEmbossEffect(org_bitmap);
			break;
		case 24:
			dst_bitmap = imgFilter.applyEngraveEffect(org_bitmap);
			break;

		case 25:
			dst_bitmap = imgFilter.applyBlackFilter(org_bitmap);
			break;

		case 26:
			dst_bitmap = imgFilter.applyInvertEffect(org_bitmap);
			break;

		case 27:
			dst_bitmap = imgFilter.applyMeanRemovalEffect(org_bitmap);
			break;

		// Positions outside 0 to 27 leave dst_bitmap unchanged. The result is then the previous
		// call's non-null output on this instance, or the source on a first call.
		default:
			break;
		}
		return dst_bitmap != null ? dst_bitmap : org_bitmap;
	}
}
