package com.zalvelio.slowmotionvideomaker.videoeditor.utill;

import android.os.Environment;

import java.io.File;

public class FileUtilsold {

    /**
     * Gives the path in the app's folder on external storage under which a file of the given
     * name is written. When that name is taken, the first free number goes before the extension,
     * so "clip.mp4" becomes "clip1.mp4", then "clip2.mp4".
     */
    public static String getTargetFileName(String inputFileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), "SlowMotion");
        folder.mkdirs();
        // Only the last path segment is kept, so the source folder has no effect on the target.
        String name = new File(inputFileName).getName();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        // The last dot splits the name: "a.b.mp4" goes to "a.b1.mp4", and a name with no dot gets
        // the number at its end.
        String extension = dot < 0 ? "" : name.substring(dot);
        File target = new File(folder, name);
        // The target is only checked, not created, so two calls before a write give the same path.
        for (int i = 1; target.exists(); i++) {
            target = new File(folder, base + i + extension);
        }
        return target.getAbsolutePath();
    }
}
