/*
 * Drives EaseVideoPlayerView inside a plain Activity through Robolectric shadows. Frames or errors
 * registered on ShadowMediaMetadataRetriever decide what preview the view can build, and
 * ShadowVideoView supplies the duration and the prepared callback. One test follows the whole user
 * path, from preview and the mobile-data prompt through seeking, pausing, fullscreen and back. The
 * other checks that a local file whose first frame cannot be read still reaches the VideoView,
 * with no preview.
 */
package cn.melvirio.risenameword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

public class EaseVideoPlayerViewTest extends AppTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void previewPlaySeekPauseFullScreenBack() {
		String url = "http://video.melvirio.cn/qiming.mp4";
		// A 64×32 frame has a 2:1 aspect ratio, which the preview-size assertions below depend on.
		Bitmap frame = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
		ShadowMediaMetadataRetriever.addFrame(url, 1, frame);// 视频的首帧

		Activity activity = Robolectric.setupActivity(Activity.class);
		EaseVideoPlayerView player = new EaseVideoPlayerView(activity);
		activity.setContentView(player);
		// Lets the pending layout pass run so video_center has a real width before the path is
		// set; before layout a view's width is 0.
		shadowOf(Looper.getMainLooper()).idle();
		player.setVideoPath("起名讲堂", url, true);
		assertEquals("起名讲堂", player.tv_video_title.getText().toString());
		// The preview is set asynchronously, so the test waits for the drawable instead of reading
		// it at once.
		assertTrue(settle(() -> player.iv_video_preview.getDrawable() != null));
		Bitmap preview = ((BitmapDrawable) player.iv_video_preview.getDrawable()).getBitmap();
		// 首帧缩放到画面大小（2:1）
		assertEquals(player.video_center.getWidth(), preview.getWidth());
		// Height is width / 2 because the frame is 2:1; for example, a 480-pixel-wide video_center
		// gives a 240-pixel-high preview.
		assertEquals(player.video_center.getWidth() / 2, preview.getHeight());

		// 播放器准备好：总时长 1分15秒
		ShadowVideoView video = shadowOf(player.mVideoView);
		assertEquals(url, video.getVideoPath());
		// 75000 ms is 75 s, which is 1 min 15 s, so tv_video_time2 must read 01:15 once onPrepared
		// fires.
		video.setDuration(75000);
		video.getOnPreparedListener().onPrepared(null);
		assertEquals("01:15", player.tv_video_time2.getText().toString());
		assertEquals("00:00", player.tv_video_time1.getText().toString());

		// 移动网络：先提示流量，点“继续播放”才播
		player.iv_video_play_center.performClick();
		assertEquals(View.VISIBLE, player.video_mobile.getVisibility());
		assertFalse(player.mVideoView.isPlaying());
		player.tv_video_play_continue.performClick();
		assertTrue(player.mVideoView.isPlaying());
		assertEquals(View.GONE, player.iv_video_preview.getVisibility());
		assertEquals(View.VISIBLE, player.iv_video_pause.getVisibility());

		// 拖进度条到一半：时间跟着走，视频跳过去
		int x = player.mSeekBar.getPaddingLeft() + (player.mSeekBar.getWidth() - player.mSeekBar.getPaddingLeft()
				- player.mSeekBar.getPaddingRight()) / 2;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point make a tap on the SeekBar, which moves progress to
		// that position.
		player.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		player.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
		int half = player.mSeekBar.getProgress();
		// Progress runs in milliseconds up to 75000, so half should be near 37500; the 2000
		// tolerance absorbs pixel rounding.
		assertTrue(Math.abs(half - 37500) < 2000);
		assertEquals(half, player.mVideoView.getCurrentPosition());
		// Advancing the clock by 200 ms lets posted updates of tv_video_time1 run so it shows the
		// new position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// half / 1000 turns milliseconds into seconds, so 37500 gives 00:37; the fixed 00 minutes
		// holds because half stays under 60000.
		assertEquals(String.format("00:%02d", half / 1000), player.tv_video_time1.getText().toString());

		player.iv_video_pause.performClick();
		assertFalse(player.mVideoView.isPlaying());
		assertEquals(View.VISIBLE, player.iv_video_play.getVisibility());
		assertEquals(View.VISIBLE, player.iv_video_play_center.getVisibility());

		// 全屏：横过来并收起控制栏；再点一次回到竖屏
		player.iv_video_fullscreen.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(View.GONE, player.video_bottom.getVisibility());
		player.iv_video_fullscreen.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals(View.VISIBLE, player.video_bottom.getVisibility());

		// 返回键：没有设置监听时关闭界面
		player.iv_video_back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void brokenLocalVideoPlaysWithoutPreview() throws IOException {
		File file = tmp.newFile("qiming.mp4");
		// Three arbitrary bytes make a file that exists but is not a playable video.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		// 坏的视频文件：读首帧时出错
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(file.getPath()),
				new RuntimeException("setDataSource failed: status = 0x80000000"));

		EaseVideoPlayerView player = new EaseVideoPlayerView(Robolectric.setupActivity(Activity.class));
		player.setVideoPath("起名讲堂", file.getPath(), false);
		// setVideoPath must not let the frame-read exception escape, and must still pass the path
		// to the VideoView.
		assertNull(player.iv_video_preview.getDrawable());
		assertEquals(file.getPath(), shadowOf(player.mVideoView).getVideoPath());
	}
}
