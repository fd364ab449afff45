package com.zalvelio.slowmotionvideomaker.videoeditor.videolib.libffmpeg;

import android.content.Context;

public class FileUtils {

    /** The ffmpeg program that the activity runs: the system's, found on the PATH. */
    public static String getFFmpeg(Context context) {
        // The context is not used; the bare name is looked up on the PATH.
        return "ffmpeg";
    }
}
