/*
 * Lets the user mark a start and end point on a video with a two-thumb slice seek bar, preview
 * that range in a VideoView, and pick a slow-motion factor from a spinner. An ffmpeg process then
 * cuts and slows that range into a new file. The seek bar listener is registered once the video is
 * prepared, and it keeps the time labels and the VideoPlayerState start and stop in step. The
 * background task reads start and duration from that state and the factor from the spinner, and
 * turns ffmpeg's stderr lines into a percentage in a progress dialog. On success the output goes
 * to the media scanner and ShareActivity opens; interstitial ads are reloaded in onResume and
 * shown from several click handlers.
 */
package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalvelio.slowmotionvideomaker.videoeditor.R;
import com.zalvelio.slowmotionvideomaker.videoeditor.model.VideoPlayerState;
import com.zalvelio.slowmotionvideomaker.videoeditor.utill.FileUtilsold;
import com.zalvelio.slowmotionvideomaker.videoeditor.videolib.libffmpeg.FileUtils;
import com.zalvelio.slowmotionvideomaker.videoeditor.videolib.libffmpeg.Util;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCropActivity extends Activity {

    /**
     * Show the left and right thumb positions as "mm:ss" text, refreshed on every seek bar change.
     */
    private TextView textViewLeft;
    private TextView textViewRight;
    /**
     * Set true in onPreExecute and false in onPostExecute, so it marks the span while the trim
     * task runs.
     */
    private boolean isRunning = false;
    boolean isenableaudio = true;
    Spinner spinner;
    ProgressDialog mProgressDialog;
    public static Boolean enableAudio = false;
    VideoView videoView;
    VideoSliceSeekBarH videoSliceSeekBar;
    private TextView tv_filename;
    /**
     * Matches "time=" followed by HH:MM:SS and two more digits; the unescaped '.' accepts any
     * single character before the hundredths.
     */
    String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    View videoControlBtn;
    /**
     * Parsed into item inside doInBackground, while the speed in the ffmpeg command comes from
     * getValueFromSpinner.
     */
    String item1 = "1.0";
    /**
     * Written on the background thread in doInBackground and read later on the main thread in
     * onPostExecute.
     */
    String outputfile;
    String path, endTime, outPutPath;
    /**
     * Length of the trimmed range in seconds, set just before ffmpeg starts; it is the denominator
     * of every progress percentage.
     */
    private float totalSecond;
    /**
     * Holds the playback position saved in onPause and the selected start and stop in
     * milliseconds; FindByID replaces it with the retained instance after a configuration change.
     */
    private VideoPlayerState videoPlayerState = new VideoPlayerState();
    private StateObserver videoStateObserver = new StateObserver();
    float item;
    /**
     * Last percentage computed by durationToProgress, returned again for stderr lines that carry
     * no time.
     */
    int lastProgress = 0;
    View.OnClickListener onclickCreate = new OnCreateClickListener();
    /**
     * Written only inside the runnable posted by updateProgress, so only on the main thread.
     */
    double percent = 0;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * "mm:ss" text of the left thumb; the ffmpeg command takes its start from videoPlayerState
     * instead.
     */
    String startTime = "00";

    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;

    private AdView mAdView;

    /**
     * Counts presses that start playback; on the second press interstitial 2 is shown and the
     * count returns to zero.
     */
    private int counter = 0;

    /**
     * Turns one ffmpeg stderr line into a percentage of totalSecond. Every "time=HH:MM:SS.xx"
     * match updates the dialog, and the last match decides the return value. A line with no
     * "time=" returns the previous result held in lastProgress.
     */
    private int durationToProgress(String line) {
        Pattern p = Pattern.compile(timeRe); // the pattern to search for
        Matcher m = p.matcher(line);
        int progress = 0;
        if (!TextUtils.isEmpty(line) && line.contains("time=")) {
            while (m.find()) {
                String time = m.group();
                String lastTime = time.substring(time.lastIndexOf('=') + 1);

                String[] units = lastTime.split(":");
                int hours = Integer.valueOf(units[0]);
                int minutes = Integer.valueOf(units[1]);
                // For "time=00:01:05.50" this gives 0*3600 + 1*60 + 65.5 = 65.5 seconds. If
                // totalSecond is 131, progress is 50.
                float seconds = hours * 3600 + minutes * 60
                        + Float.valueOf(units[2]);
                Log.e("time", "totalSecond:" + seconds);

                progress = (int) ((seconds * 100) / totalSecond);

                updateProgress(seconds);

            }
            lastProgress = progress;
            return progress;
        } else {
            Log.e("time", "not contain time " + line);
            return lastProgress;
        }
    }

    /**
     * Runs from the background thread through durationToProgress, so it posts to the main looper
     * before touching the dialog. Two points are added and the total is capped at 100: 65.5 of 131
     * seconds shows "52%", and 130 of 131 seconds (99.2 + 2) shows "100%".
     */
    private void updateProgress(final float seconds) {
        Handler refresh = new Handler(Looper.getMainLooper());
        refresh.post(new Runnable() {
            public void run() {
                percent = (seconds * 100.0) / totalSecond;
                if (percent + 2 > 100) {
                    percent = 100;
                } else {
                    percent = percent + 2;
                }
                mProgressDialog.setMessage("Please wait..."
                        + String.format("%.0f", percent)
                        + "%");
            }
        });
    }

    /**
     * Not cancelable, so the dialog stays up until onPostExecute calls cancelProgressDialog;
     * updateProgress later replaces its message with the percentage.
     */
    private void showProgressDialog() {
        Log.e("progress", "yes");
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Making Video Slow ...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();


    }


    @Override
    protected void onResume() {
        // Restores the position saved in onPause; videoView already exists because onCreate calls
        // initVideoView before the first resume.
        videoView.seekTo(videoPlayerState.getCurrentTime());
        // Both interstitials are recreated on every resume, so the show methods always refer to
        // objects built here.
        loadfbInterstitial1();
        loadfbInterstitial2();

        super.onResume();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("i", "error");
        // path must be read before FindByID and initVideoView, because both use it.
        path = getIntent().getStringExtra("videofilename");
        setContentView(R.layout.activity_videocrop);


        // The banner is added to banner_container; its listener only logs load errors.
        com.facebook.ads.AdView bannerAd = new com.facebook.ads.AdView(this, getString( R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
        LinearLayout adView = findViewById(R.id.banner_container);
        adView.addView(bannerAd);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback

                Log.d("banner", adError.getErrorMessage() + "");
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                // Ad impression logged callback


            }
        });

//        Load the Ad
        bannerAd.loadAd();


        {
            // Takes the container's existing params and sets them back; the cast needs the
            // container's parent to be a LinearLayout.
            FrameLayout layout = findViewById(R.id.rl_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layout.setLayoutParams(params);
        }


        // FindByID assigns videoSliceSeekBar, which the prepared listener in initVideoView uses,
        // so this order is required.
        FindByID();
        initVideoView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();


    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // The returned state is picked up by getLastNonConfigurationInstance in FindByID when the
        // activity is recreated.
        return videoPlayerState;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here and applied again by seekTo in onResume.
        videoPlayerState.setCurrentTime(videoView.getCurrentPosition());

    }

    private void FindByID() {

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textViewLeft = findViewById(R.id.left_pointer);
        textViewRight = findViewById(R.id.right_pointer);
        videoSliceSeekBar = findViewById(R.id.seek_bar);
        tv_filename = findViewById(R.id.tv_filename);
        spinner = findViewById(R.id.video_speed_spinner);
        setSpinnerAdapter();

        // Shows only the last path segment. For a path with no "/", lastIndexOf returns -1 and
        // substring(-1) throws, so such a path must not reach here.
        tv_filename.setText((path.substring(path.lastIndexOf("/")).replaceAll("/", "")));
        videoControlBtn = findViewById(R.id.buttonply);
        // The icon is set from the state before performVideoViewClick toggles playback, so it
        // shows what the button does next.
        videoControlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView != null && videoView.isPlaying()) {

                    videoControlBtn.setBackgroundResource(R.drawable.ic_sb_play_circle);

                } else {


                    counter++;
                    if (counter == 2){
                        showfbInterstitial2();
                        counter = 0;
                    }
                    videoControlBtn.setBackgroundResource(R.drawable.pause);


                }
                performVideoViewClick();
            }
        });

        // A retained state keeps the previous position and range; a fresh one only gets the file
        // name.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            videoPlayerState = (VideoPlayerState) retained;
        } else {
            videoPlayerState.setFilename(path);

        }
        findViewById(R.id.btn_createvideo).setOnClickListener(onclickCreate);


    }


    @SuppressLint("NewApi")
    private void initVideoView() {

        videoView = findViewById(R.id.videoview);
        videoView.setVideoPath(path);
        // Replaced in onPrepared by the duration of the prepared player.
        endTime = getTimeForTrackFormat(videoView.getDuration(), true);
        videoView
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // Registered only after preparation, so the thumbs report positions after
                        // the duration is known.
                        videoSliceSeekBar
                                .setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
                                    @Override
                                    public void SeekBarValueChanged(int leftThumb,
                                                                    int rightThumb) {

                                        // Only dragging the left thumb scrubs the video.
                                        // Otherwise only the labels and the stored range change.
                                        if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBarH.SELECT_THUMB_LEFT) {
                                            videoView
                                                    .seekTo(videoSliceSeekBar
                                                            .getLeftProgress());
                                        }

                                        textViewLeft
                                                .setText(getTimeForTrackFormat(leftThumb, true));
                                        textViewRight
                                                .setText(getTimeForTrackFormat(rightThumb, true));
                                        startTime = getTimeForTrackFormat(leftThumb, true);
                                        // videoPlayerState start and stop are written only here,
                                        // so they change only when the seek bar reports a change.
                                        videoPlayerState.setStart(leftThumb);
                                        endTime = getTimeForTrackFormat(rightThumb, true);
                                        videoPlayerState.setStop(rightThumb);
                                    }
                                });
                        endTime = getTimeForTrackFormat(mp.getDuration(), true);

                        // The bar works in milliseconds: the max is the clip duration and the
                        // right thumb starts at the end, so the whole clip is selected at first. A
                        // min diff of 0 lets the thumbs meet.
                        videoSliceSeekBar.setMaxValue(mp.getDuration());
                        videoSliceSeekBar.setLeftProgress(0);
                        videoSliceSeekBar
                                .setRightProgress(mp.getDuration());
                        videoSliceSeekBar.setProgressMinDiff(0);
                        // Seeks to 100 ms so a frame of the video is displayed.
                        videoView.seekTo(100);
                    }
                });


    }

    /**
     * Pausing unblocks the slice and removes the playing-position thumb. Playing always restarts
     * from the left thumb, not from the paused position, and starts the observer that stops
     * playback at the right thumb.
     */
    private void performVideoViewClick() {
        if (videoView.isPlaying()) {
            videoView.pause();
            videoSliceSeekBar.setSliceBlocked(false);
            videoSliceSeekBar.removeVideoStatusThumb();

        } else {

            videoView.seekTo(videoSliceSeekBar.getLeftProgress());
            videoView.start();
            videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
                    .getLeftProgress());
            videoStateObserver.startVideoProgressObserving();
        }
    }

    /**
     * Drops hours and milliseconds: 125000 ms gives 125 s, 2 minutes and 5 seconds, so "02:05".
     * 3725000 ms gives 62 % 60 = 2 minutes, also "02:05". With display00minutes false, 2 minutes
     * gives "2:05".
     */
    public static String getTimeForTrackFormat(int timeInMillis,
                                               boolean display00minutes) {

        int totalSeconds = timeInMillis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;


        StringBuilder stringBuilder = new StringBuilder();
        if (display00minutes && minutes < 10) {
            stringBuilder.append('0');
        }
        stringBuilder.append(minutes).append(':');

        if (seconds < 10)
            stringBuilder.append("0").append(seconds);
        else
            stringBuilder.append(seconds);
        Log.e("", "Display Result" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public void SearchVideo(Context c, String s, int limit,
                            int start) {
        // managedQuery ties the cursor to the activity's lifecycle, and the LIKE argument selects
        // rows whose DATA path contains s.
        Cursor cursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "  like ?", new String[]{"%"
                        + s + "%"}, // the % means the search string may appear anywhere in the path
                " " + MediaStore.Video.Media._ID + " DESC"); // newest first
        int count = cursor.getCount();
        Log.e("", "count" + count);
        if (count > 0) {
            cursor.moveToFirst();

            Long id = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));

            cursor.moveToNext();

        }

    }

    /**
     * Entries come from R.array.without_array, and getValueFromSpinner matches their text. Any
     * selection shows interstitial 1, which needs loadfbInterstitial1 to have created it first.
     */
    private void setSpinnerAdapter() {


        spinner.invalidate();
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.without_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selected = (String) parent.getItemAtPosition(position);

                showfbInterstitial1();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }

    /**
     * Created with the activity on the main thread, so its messages run there and may touch the
     * views. It polls every 50 ms while playing. alreadyStarted lets only one message be pending:
     * startVideoProgressObserving sends one only when the flag is clear, and handleMessage clears
     * it. With the right thumb at 8000 ms, the first tick at or past 8000 pauses, resets the icon
     * and seeks to 100 ms.
     */
    private class StateObserver extends Handler {
        private boolean alreadyStarted = false;

        private Runnable observerWork = new ObserverRunnable();

        private void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            alreadyStarted = false;
            videoSliceSeekBar.videoPlayingProgress(videoView
                    .getCurrentPosition());

            if (videoView.isPlaying()
                    && videoView.getCurrentPosition() < videoSliceSeekBar
                    .getRightProgress()) {
                // observerWork calls startVideoProgressObserving again, which posts the next
                // message and keeps the loop going.
                postDelayed(observerWork, 50);
            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    videoControlBtn.setBackgroundResource(R.drawable.ic_sb_play_circle);
                    videoView.seekTo(100);

                }
                videoSliceSeekBar.setSliceBlocked(false);
                videoSliceSeekBar.removeVideoStatusThumb();

            }
        }

        class ObserverRunnable implements Runnable {
            @Override
            public void run() {
                startVideoProgressObserving();

            }

        }
    }

    /**
     * Pauses the preview, starts the trim task and then shows interstitial 1.
     */
    class OnCreateClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {


            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            new videotrimasync().execute();

            showfbInterstitial1();
        }
    }

    public class videotrimasync extends AsyncTask<Object, Object, Boolean> {


        String inputFileName;
        private String outputformat;


        @Override
        protected void onPreExecute() {

            showProgressDialog();
            isRunning = true;
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {
            String start, duration;

            // Integer division drops fractions: a start of 12500 ms becomes "12" seconds, and a
            // 9999 ms duration becomes "9".
            start = String.valueOf(videoPlayerState.getStart() / 1000);
            duration = String.valueOf(videoPlayerState.getDuration() / 1000);

            inputFileName = path;
            // The checks run in order, so a path containing both ".3gp" and ".mp4" takes the first
            // branch.
            if (inputFileName.contains(".3gp") || inputFileName.contains(".3GP")) {

                String newFileName = inputFileName.replace(".3gp", ".mp4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);
                Log.e("1", outputfile + "-");
            } else if (inputFileName.contains(".flv") || inputFileName.contains(".FLv")) {

                String newFileName = inputFileName.replace(".flv", ".mp4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);
                Log.e("2", outputfile + "-");
            } else if (inputFileName.contains(".mov") || inputFileName.contains(".MOV")) {

                String newFileName = inputFileName.replace(".mov", ".mp4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);
                Log.e("3", outputfile + "-");

            } else if (inputFileName.contains(".wmv") || inputFileName.contains(".WMV")) {

                String newFileName = inputFileName.replace(".wmv", ".mp4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);

            } else if (inputFileName.contains(".mkv") || inputFileName.contains(".MKV")) {
                String newFileName = inputFileName.replace(".mkv", ".mp4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);

            } else if (inputFileName.contains(".mp4") || inputFileName.contains(".MP4")) {

                String newFileName = inputFileName.replace(".mp4", ".MP4");
                outputfile = FileUtilsold.getTargetFileName(newFileName);
            } else {

                outputfile = FileUtilsold.getTargetFileName(inputFileName);
                Log.e("4", outputfile + "-");
            }

            outputfile = FileUtilsold.getTargetFileName(outputfile);

            Log.e("async", "yes");
            item = Float.parseFloat(item1);
            Log.e("item", item + "-");
            Log.e("inputFileName", inputFileName + "-");
            Log.e("outputfile", outputfile + "-");



            // With factor 0.25 this gives "setpts=1/0.25*PTS", which stretches each timestamp
            // fourfold, so a 10 second range plays for 40 seconds.
            String filterSpeed = "setpts=1/"+getValueFromSpinner()+"*PTS";


            // "-ss" and "-t" before "-i" apply to the input: seek to start and read duration
            // seconds. "-y" overwrites the output, "-an" drops audio and "ultrafast" trades size
            // for speed.
            String newFFmpegCommand[] = new String[]{FileUtils.getFFmpeg(
                    VideoCropActivity.this), "-y", "-ss", start, "-t",
                    duration, "-i", inputFileName,
                    "-vf", filterSpeed, "-an", "-preset", "ultrafast", outputfile};

            // Set before exec so durationToProgress has its denominator when the first stderr line
            // arrives.
            totalSecond = Float.parseFloat(duration);
            System.gc();
            Process ffmpegProcess = null;
            try {


                // The array form passes each argument as-is, with no shell parsing, so paths with
                // spaces need no quoting.
                ffmpegProcess = Runtime.getRuntime().exec(newFFmpegCommand);

                // ffmpeg reports its progress on stderr
                while (!Util.isProcessCompleted(ffmpegProcess)) {


                    // Reads one stderr line per pass; readLine blocks until a line or end of
                    // stream. A null line is skipped, and the loop ends only when Util reports the
                    // process completed.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            ffmpegProcess.getErrorStream()));

                    String line = reader.readLine();

                    if (line != null) {


                        Log.e("process", line);
                        durationToProgress(line);


                    }


                }


            } catch (IOException e) {
                // An exec or read failure returns false, so onPostExecute shows the failure toast.
                e.printStackTrace();
                return false;
            } finally {

                // Runs on both success and failure, before the exit value is read below.
                Util.destroyProcess(ffmpegProcess);
            }

            return ffmpegProcess.exitValue() == 0;
        }

        /**
         * Runs on the main thread: the dialog is dismissed first, then either a toast or the scan
         * and the hand-off to ShareActivity.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            cancelProgressDialog();

            isRunning = false;
            if (!result) {
                Toast.makeText(VideoCropActivity.this, "Could not make the video", Toast.LENGTH_LONG).show();
                return;
            }
            // The MIME type of the extension after the last dot, for example "video/mp4"; the
            // scanner infers it itself where this is null.
            outputformat = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    outputfile.substring(outputfile.lastIndexOf(".") + 1).toLowerCase());
            File file = new File(outputfile);
            MediaScannerConnection.scanFile(VideoCropActivity.this,
                    new String[]{file.getAbsolutePath()}, new String[]{outputformat}, null);
            // Also broadcasts the legacy scan intent for the same file URI.
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Log.e("going in view", "activity");
            Intent shareIntent = new Intent(VideoCropActivity.this, ShareActivity.class);
            shareIntent.putExtra("VideoPath",file.getAbsolutePath());
            shareIntent.putExtra("position",0);
            shareIntent.putExtra("isfrommain", "0");
            // The activity finishes before ShareActivity starts; the flags start it in a new task
            // and clear any copies above it.
            finish();

            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(shareIntent);



        }

    }

    /**
     * Each call builds a new ad object that replaces the previous one, and its listener only logs
     * errors.
     */
    public void loadfbInterstitial1() {

        interstitialAd1 = new InterstitialAd(this, getString(R.string.fbintertital1));
        interstitialAd1.loadAd();
        interstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("aa", error.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Shows the object built by the latest loadfbInterstitial1 call, so onResume must have run
     * before.
     */
    public void showfbInterstitial1() {

            interstitialAd1.show();
    }

    /**
     * Same pattern as loadfbInterstitial1, for the ad shown on every second play press.
     */
    public void loadfbInterstitial2() {

        interstitialAd2 = new InterstitialAd(this, getString(R.string.fbintertital2));
        interstitialAd2.loadAd();
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("aa", error.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }

    public void showfbInterstitial2() {

        interstitialAd2.show();
    }


    /**
     * Maps the selected label to the factor used in setpts. Labels that match none of the cases
     * keep the default 0.5. For example, "1/3x" gives 0.33, so the output is about 3.03 times
     * longer. equalsIgnoreCase accepts "1/2X" as well, and because the labels differ, at most one
     * case matches.
     */
    public Float getValueFromSpinner (){

        Float value= .5f;
        String selected = spinner.getSelectedItem().toString();

        if (selected.equalsIgnoreCase("1/2x"))
        {
            value =.5f;
        }

        if (selected.equalsIgnoreCase("1/3x")) {
            value = .33f;
        }
        if (selected.equalsIgnoreCase("1/4x")) {
            value = .25f;

        }
        if (selected.equalsIgnoreCase("1/5x")) {
            value = .2f;

        }
        if (selected.equalsIgnoreCase("1/6x")) {
            value = .16f;

        }
        if (selected.equalsIgnoreCase("1/7x")) {
            value = .14f;

        }
        if (selected.equalsIgnoreCase("1/8x")) {
            value = .12f;

        }
        if (selected.equalsIgnoreCase("1/9x")) {
            value = .11f;

        }
        if (selected.equalsIgnoreCase("1/10x")) {
            value = .1f;

        }
        if (selected.equalsIgnoreCase("0.9x")) {
            value = .9f;

        }
        if (selected.equalsIgnoreCase("0.8x")) {
            value = .8f;

        }
        if (selected.equalsIgnoreCase("0.7x")) {
            value = .7f;

        }
        if (selected.equalsIgnoreCase("0.6x")) {
            value = .6f;

        }

        if (selected.equalsIgnoreCase("0.5x")) {
            value = .5f;

        }

        return value;
    }


}
