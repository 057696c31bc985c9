/*
 * Runs a static live wallpaper. Each engine decodes the garden image once and stretches it over
 * the whole surface whenever the surface is created or resized. Nothing animates, so there is no
 * redraw loop.
 */
package com.sytetor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.sytetor.wallpaper.rosesgarden.R;

public class WPService extends WallpaperService {
	@Override
	public Engine onCreateEngine()
	{
		return new Engine() {
			private final Bitmap garden = BitmapFactory.decodeResource(getResources(), R.drawable.garden);

			@Override
			public void onSurfaceCreated(SurfaceHolder holder)
			{
				draw(holder);
			}

			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
				draw(holder);
			}

			private void draw(SurfaceHolder holder)
			{
				Canvas canvas = holder.lockCanvas();
				// lockCanvas returns null while the surface is not ready, so that draw is skipped
				// and no unlock is attempted. The null source rect takes the whole bitmap, scaled
				// to fill the canvas without keeping its aspect ratio.
				if (canvas != null) {
					canvas.drawBitmap(garden, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
					holder.unlockCanvasAndPost(canvas);
				}
			}
		};
	}
}
