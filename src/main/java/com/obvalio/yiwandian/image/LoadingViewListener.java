package com.obvalio.yiwandian.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obvalio.yiwandian.util.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * Image loading listener that toggles a loading view and scales down
 * oversized bitmaps before showing them
 * 
 */
final class LoadingViewListener implements ImageLoadingListener {
	/**
	 * Shows loadingView while a load runs and hides it on success, failure and cancellation.
	 */
	private final View loadingView;
	private final Context context;
	private final ImageView imageView;

	LoadingViewListener(final View loadingView, final Context context,
			final ImageView imageView) {
		this.loadingView = loadingView;
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingStarted(final String imageUri, final View view) {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		// A load that ends without a bitmap (an empty address) counts as failed.
		if (loadedImage == null) {
			onLoadingFailed(imageUri, view, null);
			return;
		}
		loadingView.setVisibility(View.GONE);

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The JPEG bytes written to baos are never read; the call only costs time and memory.
		loadedImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		ImageLoaderUtil.lastBitmap = loadedImage;

		if (AppUtils.shouldScaleBitmap()) {
			// 计算并缩放
			final float bitmapWidth = ImageLoaderUtil.lastBitmap.getWidth();
			final float bitmapHeight = ImageLoaderUtil.lastBitmap.getHeight();
			// Bitmaps larger than 4096 px on either side are scaled down to fit; for example
			// 8192x2048 uses scale 4096/8192 = 0.5 and gives 4096x1024.
			final float textureMaxWidth = 4096;
			final float textureMaxHeight = 4096;
			// 超过x,y阈值时才缩放
			if (bitmapWidth > textureMaxWidth || bitmapHeight > textureMaxHeight) {
				float scale = 0f;
				// Scaling by the longer side keeps the aspect ratio and brings both sides to 4096
				// or less.
				if (bitmapWidth > bitmapHeight) {
					scale = textureMaxWidth / bitmapWidth;
				} else {
					scale = textureMaxHeight / bitmapHeight;
				}

				final Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);

				final Bitmap scaledBitmap = Bitmap.createBitmap(
						ImageLoaderUtil.lastBitmap, 0, 0, (int) bitmapWidth, (int) bitmapHeight, matrix, true);
				// The source is recycled only after createBitmap has copied it, and lastBitmap
				// then points at the scaled copy, so recycle later frees the bitmap actually
				// shown.
				ImageLoaderUtil.lastBitmap.recycle();
				ImageLoaderUtil.lastBitmap = scaledBitmap;
			}
		}

		imageView.setImageBitmap(ImageLoaderUtil.lastBitmap);
	}

	@Override
	public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
		loadingView.setVisibility(View.GONE);
		// Failure shows a toast and releases cached bitmap memory; the last bitmap is let go, not
		// recycled, since a view may still show it.
		AppUtils.showToast(context, "图文详情加载失败");
		ImageLoaderUtil.lastBitmap = null;
        ImageLoaderUtil.recycle();
	}

	@Override
	public final void onLoadingCancelled(final String imageUri, final View view) {
		loadingView.setVisibility(View.GONE);
	}
}
