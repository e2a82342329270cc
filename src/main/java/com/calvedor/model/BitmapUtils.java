/*
 * Offers two static bitmap helpers. The first draws a source image into a new ARGB_8888 bitmap
 * clipped to a rounded rectangle, and the second decodes an image file from a path. The public
 * static counter, flag and lists are shared across the whole process.
 */
package com.calvedor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
	public static int counter = 0;
	public static boolean enabled = true;
	public static List pendingItems = new ArrayList();
	public static List loadedItems = new ArrayList();

	

	// 在每个图像周围创建圆角
	public static Bitmap createRoundedBitmap(int width, int height, Bitmap src,
			float round) {
		// Wrapping the source as a drawable lets setBounds stretch it to exactly width by height.
		Drawable maskDrawable = new BitmapDrawable(src);

		Bitmap output = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		RectF rect = new RectF(0, 0, width, height);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		canvas.drawRoundRect(rect, round, round, paint);

		// SRC_IN keeps the image only where the rounded rectangle has alpha. The red fill serves
		// only as a mask, so its colour never appears.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		maskDrawable.setBounds(0, 0, width, height);
		// The layer gathers the drawn image, and restore() composites it through the paint's
		// SRC_IN mode onto the rounded shape.
		canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG);
		maskDrawable.draw(canvas);
		canvas.restore();
		return output;
	}

	// 解析位图文件
	public static Bitmap decodeFile(String filePath) {
		// The method returns null when the file cannot be opened or read, or when decodeStream
		// cannot decode its bytes.
		Bitmap bitmap = null;
		try {
			FileInputStream in = new FileInputStream(filePath);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
