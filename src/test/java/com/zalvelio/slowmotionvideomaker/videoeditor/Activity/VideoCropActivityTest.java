/*
 * Robolectric tests of the crop screen that call the real ffmpeg and ffprobe programs. A helper
 * renders a small clip into a temporary folder, and the tests drive the screen through
 * StartVideoCrop's open and create. They cover the slowed output, a failed run, preview bounds,
 * dragging the left thumb with and without blocking, time formatting and reading the speed.
 */
package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvelio.slowmotionvideomaker.videoeditor.R;
import com.zalvelio.slowmotionvideomaker.videoeditor.model.VideoPlayerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A four-second clip that ffmpeg makes. */
    private String clip() throws Exception {
        // A generated test pattern: 4 seconds at 160x120 and 10 frames per second, with video
        // only.
        return clip("testsrc=duration=4:size=160x120:rate=10");
    }

    /**
     * source is an ffmpeg lavfi graph. The output is always clip.mp4 in the per-test temporary
     * folder.
     */
    private String clip(String source) throws Exception {
        String clip = new File(folder.getRoot(), "clip.mp4").getPath();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                source, clip).start();
        // Exit code 0 guarantees the clip exists before the screen opens it.
        assertEquals(0, ffmpeg.waitFor());
        return clip;
    }

    @Test
    public void createWritesTheSlowedCopyAndStartsShareWithIt() throws Exception {
        Intent started = StartVideoCrop.create(StartVideoCrop.open(clip()), "1/2x");

        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        String output = started.getStringExtra("VideoPath");
        assertTrue(new File(output).isFile());
        // Half speed doubles the 4000 ms clip to about 8000 ms. The 500 ms tolerance absorbs
        // container rounding.
        assertEquals(8000, StartVideoCrop.durationMs(output), 500);
    }

    @Test
    public void createThatFfmpegFailsOnStartsNoShare() throws Exception {
        // sine produces an audio-only clip with no video stream. The test expects create to end in
        // the error toast, with no activity started.
        Intent started = StartVideoCrop.create(StartVideoCrop.open(clip("sine=duration=4")), "1/2x");

        assertNull(started);
        assertEquals("Could not make the video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewPlaysFromTheLeftThumbAndPausesAtTheRightThumb() throws Exception {
        VideoCropActivity activity = StartVideoCrop.open(clip());
        activity.videoSliceSeekBar.setLeftProgress(1000);
        View play = activity.findViewById(R.id.buttonply);

        play.performClick();
        // Running the queued main-looper work lets the click take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.videoView.isPlaying());
        // Preview starts at the left thumb, not at the start of the clip.
        assertEquals(1000, activity.videoView.getCurrentPosition());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

        activity.videoView.seekTo(activity.videoSliceSeekBar.getRightProgress());
        // Advancing 50 ms of main-looper time gives the screen the chance to see the right thumb
        // reached. It is then expected to pause and show the play icon again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(activity.videoView.isPlaying());
        assertEquals(R.drawable.ic_sb_play_circle, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    @Test
    public void dragOfTheLeftThumbSetsTheStartUnlessTheSliceIsBlocked() throws Exception {
        VideoCropActivity activity = StartVideoCrop.open(clip());
        VideoSliceSeekBarH seekBar = activity.videoSliceSeekBar;
        // The retained state must be the same object the screen updates, since the start is read
        // from it after the drag.
        VideoPlayerState state = (VideoPlayerState) activity.onRetainNonConfigurationInstance();

        // x = 10 is where progress 0 sits when the radius is 10 px, so the touch grabs the left
        // thumb. The midpoint maps to half of the 4000 ms clip, about 2000.
        drag(seekBar, 10, seekBar.getWidth() / 2f);
        int left = seekBar.getLeftProgress();
        assertEquals(2000, left, 100);
        assertEquals(left, state.getStart());
        assertEquals(left, activity.videoView.getCurrentPosition());
        assertEquals(VideoCropActivity.getTimeForTrackFormat(left, true),
                ((TextView) activity.findViewById(R.id.left_pointer)).getText().toString());

        // Once blocked, the same kind of drag must leave both the thumb and the retained start
        // unchanged.
        seekBar.setSliceBlocked(true);
        drag(seekBar, seekBar.getWidth() / 2f, seekBar.getWidth() * 0.75f);
        assertEquals(left, seekBar.getLeftProgress());
        assertEquals(left, state.getStart());
    }

    /**
     * Sends down, move and up at the view's vertical centre. The down at fromX chooses the thumb
     * and the move sets it.
     */
    private void drag(View view, float fromX, float toX) {
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void rules() {
        // 75000 ms is 1 min 15 s; true pads the minutes ("01:15") and false does not ("1:15").
        assertEquals("01:15", VideoCropActivity.getTimeForTrackFormat(75000, true));
        assertEquals("1:15", VideoCropActivity.getTimeForTrackFormat(75000, false));
        // 3725000 ms is 1 h 2 min 5 s; the expected "02:05" keeps only the minutes within the hour
        // and the seconds.
        assertEquals("02:05", VideoCropActivity.getTimeForTrackFormat(3725000, true));

        VideoCropActivity activity = Robolectric.buildActivity(VideoCropActivity.class,
                new Intent().putExtra("videofilename", "/videos/clip.mp4")).setup().get();
        activity.spinner.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, new String[]{"2x"}));
        // A single "2x" entry is selected, and the value read is its reciprocal, 0.5.
        assertEquals(0.5f, activity.getValueFromSpinner(), 0);
    }
}
