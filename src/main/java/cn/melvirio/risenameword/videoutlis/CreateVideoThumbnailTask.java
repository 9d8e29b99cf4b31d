/*
 * Reads a frame from a video address off the UI thread with MediaMetadataRetriever, optionally
 * scales and crops it to the requested size, and sets it on the ImageView back on the UI thread.
 * Release of the retriever is attempted in every case. A frame that cannot be read leaves the
 * view's current image as it was.
 */
package cn.melvirio.risenameword.videoutlis;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * 在后台取网络视频的首帧图，缩放到width×height后显示到ImageView上
 */
public class CreateVideoThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

	private ImageView imageView;
	private String url;
	private int width, height;

	public CreateVideoThumbnailTask(ImageView imageView, String url, int width, int height) {
		this.imageView = imageView;
		this.url = url;
		this.width = width;
		this.height = height;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(url, new HashMap<String, String>());
			bitmap = retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			// 地址有误或视频损坏，没有首帧图
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
		if (bitmap != null && width > 0 && height > 0) {// 控件还没量好尺寸时用原图
			// extractThumbnail center-crops to the given size, and OPTIONS_RECYCLE_INPUT frees the
			// full-size frame.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
