package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zalvelio.slowmotionvideomaker.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void shareSendsTheVideoThroughAChooser() {
        // The extras "position" and "isfrommain" are supplied as well, though ShareActivity reads
        // only "VideoPath".
        Intent intent = new Intent().putExtra("VideoPath", "/sdcard/SlowMotion/clip.MP4")
                .putExtra("position", 0).putExtra("isfrommain", "0");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_share).performClick();

        // getNextStartedActivity removes the chooser from the queue of started intents as it
        // returns it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/SlowMotion/clip.MP4")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
