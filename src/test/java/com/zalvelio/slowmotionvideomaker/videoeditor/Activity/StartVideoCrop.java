package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.zalvelio.slowmotionvideomaker.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start, with Robolectric as the host: opens the crop screen on a clip, selects a speed,
 * clicks create and prints the file that ShareActivity was started with. Run it as
 * mvn -q test -Dtest=StartVideoCrop -Dvideo=CLIP [-Dspeed=1/4x]
 */
@RunWith(RobolectricTestRunner.class)
public class StartVideoCrop {

    @Test
    public void start() throws Exception {
        // The device's external storage, kept under target/ so the output outlives the run.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "sdcard").toAbsolutePath());
        // -Dvideo has no default; -Dspeed falls back to 1/2x.
        VideoCropActivity activity = open(System.getProperty("video"));
        Intent share = create(activity, System.getProperty("speed", "1/2x"));
        // Without a started share, this prints the latest toast, which is null when neither
        // arrived within the wait.
        System.out.println(share != null ? share.getStringExtra("VideoPath") : ShadowToast.getTextOfLatestToast());
    }

    /** Starts the crop screen and hands its VideoView the clip prepared, as the media framework would. */
    static VideoCropActivity open(String clip) throws Exception {
        Intent intent = new Intent().putExtra("videofilename", clip);
        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class, intent).setup().get();
        // The second argument is a preparation delay of 0 ms. The info is registered for this
        // source before setDataSource so the shadow player knows the clip's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip),
                new ShadowMediaPlayer.MediaInfo(durationMs(clip), 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(clip);
        mediaPlayer.prepare();
        // Robolectric's VideoView does not prepare by itself, so its prepared listener is called
        // by hand with this player.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        return activity;
    }

    static int durationMs(String video) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", video).start();
        // ffprobe prints the length in seconds, e.g. "4.000000", giving 4000 ms.
        return Math.round(Float.parseFloat(new String(ffprobe.getInputStream().readAllBytes()).trim()) * 1000);
    }

    /** Selects the speed, clicks create and waits for the intent that the create task starts, or its error toast. */
    static Intent create(VideoCropActivity activity, String speed) throws Exception {
        String[] speeds = activity.getResources().getStringArray(R.array.without_array);
        // Gives -1 for a speed that is not in the array.
        activity.spinner.setSelection(Arrays.asList(speeds).indexOf(speed));
        activity.findViewById(R.id.btn_createvideo).performClick();
        // At most 1200 rounds of 50 ms, about 60 s, ending early at a started activity or a toast.
        for (int i = 0; i < 1200 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowToast.getLatestToast() == null; i++) {
            // Runs what the background create task has posted to the main thread; the sleep gives
            // that task time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
