/*
 * A video player view built on a FrameLayout that wraps a VideoView with its own controls: a
 * preview frame, play and pause buttons, a seek bar with time labels, a full-screen toggle, a
 * title bar, and overlays for mobile data and no network. Callers first call setVideoPath, which
 * records the source, loads a preview frame and registers the player listeners. Playback can only
 * start after onPrepared sets isPrepared and the seek bar range. While playing, a runnable posted
 * every 100 ms on the shared handler copies position and buffer into the seek bar; pause, stop and
 * errors remove it. Full screen is requested by switching the host Activity to landscape, and
 * onConfigurationChanged then resizes the video area and sets or clears the window's full-screen
 * flag.
 */
package cn.melvirio.risenameword;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.melvirio.risenameword.videoutlis.CreateVideoThumbnailTask;

import java.io.File;
import java.util.HashMap;

/**
 * The view is its own listener for button clicks, VideoView callbacks, seek bar changes and
 * touches on the video area. The fields time, duration and buffer are shared by the playback
 * methods, the progress runnable and the seek bar callbacks.
 */
public class EaseVideoPlayerView extends FrameLayout implements View.OnClickListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Log tag used by the metadata reader and the error callback.
     */
    public static final String TAG = "MEDIA_PLAY_VEDIO_PLAY";

    /**
     * Preview frame extracted synchronously, only for local files in setVideoPath.
     */
    private Bitmap bitmap;
    /**
     * url is the raw source passed to setVideoPath, path is what the VideoView is given, and title
     * is shown in the top bar.
     */
    private String url, title, path;
    /**
     * isUrlVideo decides whether checkNetIsConnected looks at the network; isPrepared, set in
     * onPrepared, gates playVideo; isContinue is set once the user accepts mobile data and is
     * never cleared in this class; isStop makes the next playVideo reopen the source; isFullScreen
     * follows toggleFullScreen.
     */
    private boolean isUrlVideo, isPrepared, isContinue, isStop, isFullScreen;


    public VideoView mVideoView;
    public RelativeLayout video_center;
    public ImageView iv_video_preview, iv_video_play_center, iv_video_pause_center;
    public LinearLayout video_bottom;
    public ImageView iv_video_play, iv_video_pause, iv_video_fullscreen;
    public TextView tv_video_time1, tv_video_time2, tv_video_play_continue, tv_video_set_internet,
            tv_video_light, tv_video_sound;
    public SeekBar mSeekBar;
    public ProgressBar mProgressBar;
    public LinearLayout video_mobile, video_no_internet, video_top;
    public ImageView iv_video_back;
    public TextView tv_video_title;

    /**
     * Created only when the context is an Activity; onTouch checks it for null.
     */
    public GestureDetector gestureDetector;// 手势控制

    public Context context;// 上下文
    /**
     * Null when the view is built with a non-Activity context, in which case orientation changes,
     * full screen and finishing on back are all skipped.
     */
    public Activity activity;

    /**
     * time is the position in milliseconds and also the point playback resumes from; duration is
     * in milliseconds and is the seek bar maximum; buffer is the VideoView buffer percentage.
     */
    private int time, duration, buffer;

    /**
     * Code-only construction, chained to the three-argument constructor.
     */
    public EaseVideoPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public EaseVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseVideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Forces portrait when hosted by an Activity, inflates the layout, looks up and wires every
     * control, then applies the default ratio.
     */
    private void initViews(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            // 设置屏幕方向，默认是竖向的
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            gestureDetector = new GestureDetector(activity, new PlayerGestureListener());// 手势控制
        }
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search them.
        View inflate = View.inflate(context, R.layout.ease_widget_video_player_view, this);
        video_center = (RelativeLayout) inflate.findViewById(R.id.video_center);
        // Touches on the video area go to onTouch and from there to the gesture detector.
        video_center.setOnTouchListener(this);
        mVideoView = (VideoView) inflate.findViewById(R.id.mVideoView);
        iv_video_preview = (ImageView) inflate.findViewById(R.id.iv_video_preview);
        video_bottom = (LinearLayout) inflate.findViewById(R.id.video_bottom);
        iv_video_play = (ImageView) inflate.findViewById(R.id.iv_video_play);
        iv_video_play.setOnClickListener(this);
        iv_video_pause = (ImageView) inflate.findViewById(R.id.iv_video_pause);
        iv_video_pause.setOnClickListener(this);
        tv_video_time1 = (TextView) inflate.findViewById(R.id.tv_video_time1);
        mSeekBar = (SeekBar) inflate.findViewById(R.id.mSeekBar);
        tv_video_time2 = (TextView) inflate.findViewById(R.id.tv_video_time2);
        iv_video_fullscreen = (ImageView) inflate.findViewById(R.id.iv_video_fullscreen);
        iv_video_fullscreen.setOnClickListener(this);
        iv_video_play_center = (ImageView) inflate.findViewById(R.id.iv_video_play_center);
        iv_video_play_center.setOnClickListener(this);
        iv_video_pause_center = (ImageView) inflate.findViewById(R.id.iv_video_pause_center);
        iv_video_pause_center.setOnClickListener(this);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.mProgressBar);
        video_mobile = (LinearLayout) inflate.findViewById(R.id.video_mobile);
        tv_video_play_continue = (TextView) inflate.findViewById(R.id.tv_video_play_continue);
        tv_video_play_continue.setOnClickListener(this);
        video_no_internet = (LinearLayout) inflate.findViewById(R.id.video_no_internet);
        tv_video_set_internet = (TextView) inflate.findViewById(R.id.tv_video_set_internet);
        tv_video_set_internet.setOnClickListener(this);

        video_top = (LinearLayout) inflate.findViewById(R.id.video_top);
        iv_video_back = (ImageView) inflate.findViewById(R.id.iv_video_back);
        iv_video_back.setOnClickListener(this);
        tv_video_title = (TextView) inflate.findViewById(R.id.tv_video_title);

        // Must stay last: setVideoScale writes to iv_video_fullscreen and video_center, so both
        // have to be looked up first. With a 1080 px wide screen the 2:1 default gives a 540 px
        // tall area.
        setVideoScale(SCALE_WIDTH, SCALE_HEIGHT);// 默认2:1比例
    }

    /**
     * Last positive ratio passed to setVideoScale, kept so leaving landscape can restore it.
     */
    private int scaleWidth, scaleHeight;// 正常比例
    private final int SCALE_WIDTH = 2;
    private final int SCALE_HEIGHT = 1;

    /**
     * 设置视频的宽高比
     *
     * @param scaleWidth  宽比例，与scaleHeight同为0时充满全屏
     * @param scaleHeight 高比例
     */
    public void setVideoScale(int scaleWidth, int scaleHeight) {
        // 获取视频的宽高
        getvideoHW();
        // Both ratios 0 fill the whole display; both positive give the display width and a height
        // derived from the ratio. Any other pair leaves the sizes at 0, so neither the layout nor
        // the stored ratio changes.
        int videoWidth = 0, videoHeight = 0;
        // 实际大小
        if (scaleWidth == 0 && scaleHeight == 0) {
            videoWidth = getWidthInPx(context);
            videoHeight = getHeightInPx(context);
            // 横屏的时候设置100%按钮
            iv_video_fullscreen.setImageResource(R.drawable.ease_chat_video_player_actual_size);
        }
        // 正常比例(4:3、16:9、3:2)
        else if (scaleWidth > 0 && scaleHeight > 0) {
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            videoWidth = getWidthInPx(context);
            // Multiplying before dividing keeps integer precision: 16:9 on a 1080 px screen gives
            // 1080*9/16 = 607 px.
            videoHeight = videoWidth * scaleHeight / scaleWidth;

            iv_video_fullscreen.setImageResource(R.drawable.ease_chat_video_player_full_screen);
        }

        // Zero sizes are skipped so that an unsupported ratio leaves the current layout as it is.
        if (video_center != null && videoWidth != 0 && videoHeight != 0) {
            video_center.getLayoutParams().width = videoWidth;
            video_center.getLayoutParams().height = videoHeight;
        }
    }

    /**
     * Video dimensions as metadata strings, written by getvideoHW.
     */
    private String width, height;

    // 获取视频的宽高
    private void getvideoHW() {
        // Reads duration, width and height metadata for url using a fixed User-Agent header. When
        // url is still null, as during construction, no data source is set; any exception from the
        // extract calls is caught and logged.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (url != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                // The two-argument overload opens the remote source with the given request
                // headers.
                mmr.setDataSource(url, headers);
            }
            // This local value is only printed; the duration field itself is filled in onPrepared.
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 时长
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽
            height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 高
            System.out.println(duration);
            System.out.println(width);
            System.out.println(height);
        } catch (Exception ex) {
            Log.e(TAG, "MediaMetadataRetriever exception " + ex);
        } finally {
            try {
                // Placed in finally so the retriever is released whether or not the metadata was
                // read.
                mmr.release();
            } catch (Exception ex) {// API 29 起 release() 声明抛出 IOException
                Log.e(TAG, "MediaMetadataRetriever release " + ex);
            }
        }
    }

    /**
     * Display metrics follow the current orientation, so after rotating to landscape this returns
     * the long side.
     */
    private int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Used only for the full-display case (ratio 0:0).
     */
    private int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reached only when the host activity handles orientation changes itself instead of being
     * recreated.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (activity != null) {
            // Landscape sets the full-screen window flag and fills the display; any other
            // orientation clears the flag and restores the stored ratio.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 实现全屏
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().getDecorView().invalidate();// 失效View
                // 0:0 makes setVideoScale use the full display size and switch the toggle icon to
                // actual size.
                setVideoScale(0, 0);
            } else {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                // Clearing the bit and writing the attributes back removes full screen from the
                // window.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // scaleWidth and scaleHeight are 2:1 from initViews unless a caller set another
                // positive ratio.
                setVideoScale(scaleWidth, scaleHeight);//恢复正常比例
            }
        }
    }

    /**
     * Dispatches by view id. The play buttons go through checkNetIsConnected first, which may show
     * the mobile-data or no-network overlay instead of playing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_play
                || v.getId() == R.id.iv_video_play_center) {
            if (!checkNetIsConnected()) {
                // Hides the center play button so it does not sit on top of the overlay that
                // checkNetIsConnected just showed.
                iv_video_play_center.setVisibility(View.GONE);
            } else {
                playVideo();
            }
        } else if (v.getId() == R.id.tv_video_play_continue) {
            // Set before playVideo so that this and later network checks accept mobile data.
            isContinue = true;
            video_mobile.setVisibility(View.GONE);
            playVideo();
        } else if (v.getId() == R.id.iv_video_pause
                || v.getId() == R.id.iv_video_pause_center) {
            pauseVideo();
        } else if (v.getId() == R.id.iv_video_fullscreen) {
            toggleFullScreen();
        } else if (v.getId() == R.id.tv_video_set_internet) {
            setNetConnected(context);
        } else if (v.getId() == R.id.iv_video_back) {
            // A registered back listener takes precedence; otherwise the host activity is
            // finished.
            if (onClickBackListener != null) {
                onClickBackListener.onClickBack(iv_video_back);
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * An empty url returns at once and leaves the previous source in place. This must be called
     * before playVideo, because preparation, and with it isPrepared, starts here.
     */
    public void setVideoPath(String title, String url, boolean isUrlVideo) {
        if (TextUtils.isEmpty(url))
            return;
        this.title = title;
        this.url = url;
        this.isUrlVideo = isUrlVideo;
        tv_video_title.setText(title);
        if (isUrlVideo) {
            // The network path is the url parsed as a Uri and turned back into a string; its
            // preview frame is loaded by CreateVideoThumbnailTask using the video area's current
            // size.
            path = Uri.parse(url).toString();// 视频播放路径
            // 获取视频首帧图
            new CreateVideoThumbnailTask(iv_video_preview, url, video_center.getWidth(), video_center.getHeight()).execute();
        } else {
            path = url;
            // For local files the frame is extracted synchronously on the calling thread.
            bitmap = createVideoThumbnail(path);
        }
        // Shows the frame extracted for a local file.
        if (bitmap != null) {
            iv_video_preview.setImageBitmap(bitmap);// 显示首帧图
        }
        if (!TextUtils.isEmpty(path)) {
            // Handing the path to the VideoView starts preparation; onPrepared, onError or
            // onCompletion arrive later through the listeners set next.
            mVideoView.setVideoPath(path);
            mVideoView.setOnErrorListener(this);
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnCompletionListener(this);
        }
    }

    /**
     * Does nothing unless the path is set, the video is prepared and it is not already playing, so
     * a tap before onPrepared is silently ignored. Otherwise it hides the overlays, swaps the
     * bottom button to pause and starts playback from time.
     */
    public void playVideo() {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "视频地址有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPrepared && !mVideoView.isPlaying()) {
            iv_video_preview.setVisibility(View.GONE);
            iv_video_play_center.setVisibility(View.GONE);
            iv_video_pause_center.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.GONE);
            iv_video_pause.setVisibility(View.VISIBLE);
            // After stopVideo called stopPlayback, resume() reopens the source before seeking and
            // starting.
            if (isStop) {
                mVideoView.resume();
            }
            // time is 0 after prepare or stop, or the saved position after a pause, so playback
            // continues where it left off.
            mVideoView.seekTo(time);
            mVideoView.start();
            // Starts the 100 ms progress updates, which keep rescheduling themselves until pause
            // or stop removes them.
            handler.postDelayed(runnable, 100);
            isStop = false;
        }
    }

    /**
     * Only acts while playing. It saves the position and buffer so that playVideo or resumeVideo
     * continue from there, and shows the center play button.
     */
    public void pauseVideo() {
        if (mVideoView.isPlaying()) {
            iv_video_preview.setVisibility(View.GONE);
            iv_video_play_center.setVisibility(View.VISIBLE);
            iv_video_pause_center.setVisibility(View.GONE);
            iv_video_play.setVisibility(View.VISIBLE);
            iv_video_pause.setVisibility(View.GONE);
            mVideoView.pause();
            handler.removeCallbacks(runnable);
            time = mVideoView.getCurrentPosition();
            buffer = mVideoView.getBufferPercentage();
        }
    }

    /**
     * Returns the view to its initial look with the preview frame, resets position and buffer to
     * 0, stops the updates and playback, and marks isStop so the next play reopens the source.
     */
    public void stopVideo() {
        iv_video_preview.setVisibility(View.VISIBLE);
        iv_video_play_center.setVisibility(View.VISIBLE);
        iv_video_pause_center.setVisibility(View.GONE);
        iv_video_play.setVisibility(View.VISIBLE);
        iv_video_pause.setVisibility(View.GONE);
        time = 0;
        formatTime(time, tv_video_time1);
        mSeekBar.setProgress(time);
        buffer = 0;
        mSeekBar.setSecondaryProgress(buffer);
        handler.removeCallbacks(runnable);
        mVideoView.stopPlayback();
        isStop = true;
    }

    /**
     * Does nothing when time is 0, for example after a stop. Otherwise it restores the saved
     * position and buffer to the labels, seek bar and player before playing.
     */
    public void resumeVideo() {
        if (time > 0) {
            if (!checkNetIsConnected()) {
                iv_video_play_center.setVisibility(View.GONE);
            } else {
                formatTime(time, tv_video_time1);
                mSeekBar.setProgress(time);
                mSeekBar.setSecondaryProgress(buffer);
                mVideoView.seekTo(time);
                playVideo();
            }
        }
    }

    /**
     * Shows a toast, logs the error code, then pauses if the player is still playing and stops it
     * otherwise. Returning true marks the error as handled, so the completion listener is not
     * called for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(context, "视频解析出错", Toast.LENGTH_SHORT).show();
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.i(TAG, "MEDIA_ERROR_UNKNOWN extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.i(TAG, "MEDIA_ERROR_SERVER_DIED extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.i(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.i(TAG, "MEDIA_ERROR_IO extar is :" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.i(TAG, "MEDIA_ERROR_TIMED_OUT extar is :" + extra);
                break;
        }
        if (mVideoView.isPlaying()) {
            pauseVideo();
        } else {
            stopVideo();
        }
        return true;
    }

    /**
     * The seek bar maximum is the duration in milliseconds, so its progress equals the position.
     * The seek bar listener is attached only here, so drags before preparation are not handled.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // 获取视频的最长时间
        duration = mVideoView.getDuration();
        time = 0;
        buffer = 0;

        formatTime(duration, tv_video_time2);
        formatTime(time, tv_video_time1);

        // 设置进度条的主要进度，表示当前的播放进度
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(time);
        mSeekBar.setSecondaryProgress(buffer);

        // Set last, after the seek bar range is ready, since playVideo checks it.
        isPrepared = true;
    }

    // 格式化时间显示
    private void formatTime(int time, TextView tv) {
        if (tv != null) {
            if (time == 0) {
                tv.setText("00:00");
            } else if (time > 0) {
                int seconds = time / 1000;
                if (seconds > 59) {
                    int minute = seconds / 60;
                    int second = seconds - minute * 60;
                    tv.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
                } else {
                    tv.setText("00:" + String.format("%02d", seconds));
                }
            }
        }
    }

    /**
     * Resets to the stopped state and, if in full screen, switches back to portrait.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopVideo();
        if (isFullScreen) {
            toggleFullScreen();
        }
    }

    /**
     * Fires both for user drags and for the runnable's setProgress calls. Only user changes seek.
     * For network sources the network is checked on each change unless mobile data was accepted,
     * so a lost connection pauses playback within about one 100 ms tick.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (checkNetIsConnected() || isContinue) {
            if (fromUser) {
                time = progress;
                formatTime(time, tv_video_time1);
                mVideoView.seekTo(time);
                if (isFullScreen) {
                    video_bottom.setVisibility(View.VISIBLE);
                }
            }
        } else {
            pauseVideo();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (isFullScreen) {
            video_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hides the bottom bar 3 s after the drag ends, but only if the view is still in full
        // screen by then.
        if (isFullScreen && video_bottom.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isFullScreen)
                        video_bottom.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * Local sources always pass and both overlays are hidden. For network sources, Wi-Fi passes;
     * mobile passes only after the user chose to continue, and otherwise the mobile overlay is
     * shown. An active network that is neither Wi-Fi nor mobile returns false and leaves the
     * overlays unchanged. No network shows the no-network overlay.
     */
    private boolean checkNetIsConnected() {
        boolean isConnected = false;
        if (isUrlVideo) {
            if (isNetConnected(context)) {
                // 网络可用
                if (isWifi(context)) {
                    // Wifi
                    video_mobile.setVisibility(View.GONE);
                    video_no_internet.setVisibility(View.GONE);
                    isConnected = true;
                } else if (isMobile(context)) {
                    // 非wifi
                    if (isContinue) {
                        isConnected = true;
                    } else {
                        // 用户没有点击继续播放
                        isConnected = false;
                        video_mobile.setVisibility(View.VISIBLE);
                        video_no_internet.setVisibility(View.GONE);
                        if (iv_video_play_center.getVisibility() == View.VISIBLE) {
                            iv_video_play_center.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // 网络不可用
                video_mobile.setVisibility(View.GONE);
                video_no_internet.setVisibility(View.VISIBLE);
                if (iv_video_play_center.getVisibility() == View.VISIBLE) {
                    iv_video_play_center.setVisibility(View.GONE);
                }
                isConnected = false;
            }
        } else {
            video_mobile.setVisibility(View.GONE);
            video_no_internet.setVisibility(View.GONE);
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * 判断网络是否连接 需要android.permission.ACCESS_NETWORK_STATE权限
     *
     * @param context
     * @return true 可用 false 不可用
     */
    private boolean isNetConnected(Context context) {
        // True only when there is an active network that reports itself connected; any exception
        // gives false.
        boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * 判断WIFI是否连接
     *
     * @param context
     * @return true wifi连接 false wifi未连接
     */
    private boolean isWifi(Context context) {
        // Checks the type of the active network, so a Wi-Fi radio that is on but not in use does
        // not count.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mWiFiNetworkInfo != null) {
            if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断GPRS是否连接
     *
     * @param context
     * @return true ggprs连接 false ggprs未连接
     */
    private boolean isMobile(Context context) {
        // Same test as isWifi, for the mobile network type.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mMobileNetworkInfo != null) {
            if (mMobileNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system wireless settings. Versions after API 10 use the settings action; older
     * ones name the settings component directly.
     */
    private void setNetConnected(Context context) {
        Intent mIntent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // 3.0以上打开设置界面
            mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            mIntent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            mIntent.setComponent(comp);
            mIntent.setAction("android.intent.action.VIEW");
        }
        context.startActivity(mIntent);
    }

    /**
     * 获取视频首帧图
     *
     * @param url    视频地址
     * @param width  目标宽度
     * @param height 目标高度
     * @return 首帧图，获取失败时为null
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        // From API 14 the headers overload is used with an empty map. The frame comes from
        // getFrameAtTime with no time argument, and a corrupt or unreadable source yields null
        // instead of an exception.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }

        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Returns null for a missing path, a directory or an empty file; an empty file returns before
     * any retriever is created.
     */
    private Bitmap createVideoThumbnail(String path) {
        Bitmap bitmap = null;
        File f = new File(path);
        if (f != null && f.exists() && !f.isDirectory()) {
            if (f.length() == 0) {
                return null;
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(path);
                bitmap = mmr.getFrameAtTime();
            } catch (RuntimeException ex) {
                // Assume this is a corrupt video file.
            } finally {
                try {
                    mmr.release();
                } catch (Exception ex) {
                    // Ignore failures while cleaning up.
                }
            }
        }
        return bitmap;
    }

    /**
     * Decides by the requested orientation, not the current one: landscape goes to portrait and
     * shows both bars, and portrait goes to landscape and hides them. Any other requested value
     * does nothing. The resizing itself happens in onConfigurationChanged.
     */
    private void toggleFullScreen() {
        if (activity != null) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
                if (video_top.getVisibility() == View.GONE) {
                    video_top.setVisibility(View.VISIBLE);
                }
                if (video_bottom.getVisibility() == View.GONE) {
                    video_bottom.setVisibility(View.VISIBLE);
                }
            } else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isFullScreen = true;
                if (video_top.getVisibility() == View.VISIBLE) {
                    video_top.setVisibility(View.GONE);
                }
                if (video_bottom.getVisibility() == View.VISIBLE) {
                    video_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returning true consumes the whole touch sequence, starting with the down event, so the
     * gesture detector receives the follow-up events it needs for taps and double taps.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);// 手势控制
        }
        return true;
    }

    /**
     * Its message handler is empty; it is used only to schedule runnables, the progress runnable
     * and the delayed hiding of controls, on the thread that created it.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }

    };

    /**
     * Copies the position and buffer into the label and seek bar, then posts itself again after
     * 100 ms. These setProgress calls reach onProgressChanged with fromUser false.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time = mVideoView.getCurrentPosition();
            formatTime(time, tv_video_time1);
            mSeekBar.setProgress(time);

            buffer = mVideoView.getBufferPercentage();
            mSeekBar.setSecondaryProgress(buffer);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * 手势滑动监听类
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * While playing, shows the center pause button for 3 s. In full screen it also shows the
         * top and bottom bars for 3 s. Each delayed hide checks the state again, so a pause or a
         * return to portrait in the meantime keeps the control visible.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mVideoView.isPlaying() && iv_video_pause_center.getVisibility() == View.GONE) {
                iv_video_pause_center.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mVideoView.isPlaying())
                            iv_video_pause_center.setVisibility(View.GONE);
                    }
                }, 3000);
            }

            if (isFullScreen && video_top.getVisibility() == View.GONE) {
                video_top.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isFullScreen)
                            video_top.setVisibility(View.GONE);
                    }
                }, 3000);
            }

            if (isFullScreen && video_bottom.getVisibility() == View.GONE) {
                video_bottom.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isFullScreen)
                            video_bottom.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            toggleFullScreen();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Down events use the default handling.
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Scrolling uses the default handling and has no player effect.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * When null, the back button finishes the host activity.
     */
    private OnClickBackListener onClickBackListener;

    /**
     * Receives the back button view when it is clicked.
     */
    public interface OnClickBackListener {
        public void onClickBack(View backView);

    }

    /**
     * Passing null restores the default of finishing the activity.
     */
    public void setOnClickBackListener(OnClickBackListener onClickBackListener) {
        this.onClickBackListener = onClickBackListener;
    }

}
