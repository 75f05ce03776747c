/*
 * Implements image effects, each of which returns a new ARGB_8888 bitmap and only reads the
 * source. Per-pixel effects go through map. The 3×3 effects go through convolve, which adds a
 * brightness offset and divides by nothing. Both write channels through argb, which clamps them to
 * 0..255 and keeps the source alpha. The noise effects share one Random, so their results differ
 * from call to call.
 */
package com.dorsadex.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Random;
import java.util.function.IntUnaryOperator;

/** The effects of ProcessBitmapEffect's table, each into a new bitmap. */
public class ImageFilters {
	/**
	 * Used by the flea, snow and black effects.
	 */
	private Random random = new Random();

	/**
	 * Row-major with stride w, so pixel (x, y) is at index y*w + x.
	 */
	private static int[] pixels(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}

	private static Bitmap map(Bitmap src, IntUnaryOperator rule) {
		int[] pixels = pixels(src);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = rule.applyAsInt(pixels[i]);
		return Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/**
	 * Clamps first and then truncates toward zero, e.g. 255.9 gives 255 and -3 gives 0.
	 */
	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, value));
	}

	private static int argb(int pixel, double red, double green, double blue) {
		return Color.argb(Color.alpha(pixel), clamp(red), clamp(green), clamp(blue));
	}

	/**
	 * Luma weights that sum to 1; for (100, 150, 200) the sum is 29.9 + 88.05 + 22.8 = 140.75,
	 * which gives 140.
	 */
	private static int grey(int pixel) {
		return (int) (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
	}

	/**
	 * Reads only from in, so already-filtered pixels never feed their neighbours. The kernel is
	 * row-major from the top-left: entry k covers row offset k/3-1 and column offset k%3-1.
	 * Because out starts as a clone, the outer rows and columns keep their source pixels.
	 */
	private static Bitmap convolve(Bitmap src, int[] kernel, int offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] in = pixels(src), out = in.clone();
		for (int y = 1; y < h - 1; y++)
			for (int x = 1; x < w - 1; x++) {
				int red = offset, green = offset, blue = offset;
				for (int k = 0; k < 9; k++) {
					int p = in[(y + k / 3 - 1) * w + x + k % 3 - 1];
					red += kernel[k] * Color.red(p);
					green += kernel[k] * Color.green(p);
					blue += kernel[k] * Color.blue(p);
				}
				out[y * w + x] = argb(in[y * w + x], red, green, blue);
			}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
		// Each channel becomes the pixel's grey plus depth times that channel's weight, so the
		// result is tinted toward the weights.
		return map(src, p -> argb(p, grey(p) + depth * red, grey(p) + depth * green, grey(p) + depth * blue));
	}

	public Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		// A bitwise AND, so the alpha survives only where shadingColor has alpha bits; e.g.
		// 0xFF00FF00 turns (100, 150, 200) into (0, 150, 0).
		return map(src, p -> p & shadingColor);
	}

	public Bitmap applyTintEffect(Bitmap src, int degree) {
		return map(src, p -> {
			float[] hsv = new float[3];
			Color.colorToHSV(p, hsv);
			// Rotates the hue and wraps it at 360, e.g. 350 + 20 gives 10.
			hsv[0] = (hsv[0] + degree) % 360;
			return Color.HSVToColor(Color.alpha(p), hsv);
		});
	}

	public Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
		// type 1, 2 or 3 scales red, green or blue, and any other type changes nothing; with
		// percent 50, blue 200 × 1.5 = 300 clamps to 255.
		double factor = 1 + percent / 100.0;
		return map(src, p -> argb(p, Color.red(p) * (type == 1 ? factor : 1),
				Color.green(p) * (type == 2 ? factor : 1), Color.blue(p) * (type == 3 ? factor : 1)));
	}

	public Bitmap applyBrightnessEffect(Bitmap src, int value) {
		// E.g. value 40 turns (100, 150, 200) into (140, 190, 240).
		return map(src, p -> argb(p, Color.red(p) + value, Color.green(p) + value, Color.blue(p) + value));
	}

	public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
		// Each weight out of 255 scales its channel: 255 keeps the channel and 0 removes it.
		return map(src, p -> argb(p, Color.red(p) * red / 255, Color.green(p) * green / 255,
				Color.blue(p) * blue / 255));
	}

	public Bitmap applyGreyscaleEffect(Bitmap src) {
		return map(src, p -> argb(p, grey(p), grey(p), grey(p)));
	}

	public Bitmap applyContrastEffect(Bitmap src, double value) {
		// value 0 gives factor 1 and value 100 gives 4; with value 50 the factor is 2.25, so red
		// 100 becomes -28 × 2.25 + 128 = 65.
		double contrast = Math.pow((100 + value) / 100, 2);
		return map(src, p -> argb(p, (Color.red(p) - 128) * contrast + 128,
				(Color.green(p) - 128) * contrast + 128, (Color.blue(p) - 128) * contrast + 128));
	}

	public Bitmap applyFleaEffect(Bitmap src) {
		// OR with a random 24-bit value can only set RGB bits and never touches alpha.
		return map(src, p -> p | random.nextInt(0x1000000));
	}

	public Bitmap applySnowEffect(Bitmap src) {
		// Pixels brighter than grey 128 turn white with a 1 in 10 chance, keeping their alpha.
		return map(src, p -> grey(p) > 128 && random.nextInt(10) == 0 ? p | 0xFFFFFF : p);
	}

	public Bitmap applyBlackFilter(Bitmap src) {
		// Pixels darker than grey 128 turn black with a 1 in 10 chance, keeping their alpha.
		return map(src, p -> grey(p) < 128 && random.nextInt(10) == 0 ? p & 0xFF000000 : p);
	}

	public Bitmap applyReflection(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		// copyOf keeps the source in the top half and zero-fills the bottom half, which the loop
		// then writes.
		int[] pixels = Arrays.copyOf(pixels(src), 2 * w * h);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int p = pixels[(h - 1 - y) * w + x];
				// Bottom row y takes source row h-1-y, and its alpha is scaled by (h-y)/h: full at
				// the seam, and 255 × 1/30 = 8 on the last row when h is 30.
				pixels[(h + y) * w + x] = Color.alpha(p) * (h - y) / h << 24 | p & 0xFFFFFF;
			}
		return Bitmap.createBitmap(pixels, w, 2 * h, Bitmap.Config.ARGB_8888);
	}

	public Bitmap applyEmbossEffect(Bitmap src) {
		// The kernel sums to 0, so flat areas become grey 128.
		return convolve(src, new int[] { -1, -1, 0, -1, 0, 1, 0, 1, 1 }, 128);
	}

	public Bitmap applyEngraveEffect(Bitmap src) {
		// The kernel sums to 0, so flat areas become 96.
		return convolve(src, new int[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 96);
	}

	public Bitmap applyMeanRemovalEffect(Bitmap src) {
		// The kernel sums to 1, so flat areas are unchanged and edges are sharpened.
		return convolve(src, new int[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 0);
	}

	public Bitmap applyInvertEffect(Bitmap src) {
		// XOR flips the RGB bits and keeps alpha: (100, 150, 200) becomes (155, 105, 55).
		return map(src, p -> p ^ 0xFFFFFF);
	}
}
