/*
 * Plays the video whose path arrives in the "VideoPath" extra and lets the user send that file to
 * another app. onCreate reads the path once; the click listener captures it, so playback and the
 * share intent always use the same path.
 */
package com.zalvelio.slowmotionvideomaker.videoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.zalvelio.slowmotionvideomaker.videoeditor.R;

import java.io.File;

/** Plays the slowed copy named by the extra "VideoPath" and shares it. */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final String videoPath = getIntent().getStringExtra("VideoPath");
        VideoView videoView = findViewById(R.id.share_videoview);
        // The path goes straight to the VideoView; no check is made that the extra was present or
        // that the file exists.
        videoView.setVideoPath(videoPath);
        // start() right after setVideoPath asks for playback at once; the VideoView begins playing
        // when the clip is prepared.
        videoView.start();

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // The stream is a file Uri built from the raw path, so the receiving app gets the
                // same path the activity played.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                // A chooser is shown on every click, so the user picks the target app each time
                // rather than a remembered default.
                startActivity(Intent.createChooser(share, "Share video"));
            }
        });
    }
}
