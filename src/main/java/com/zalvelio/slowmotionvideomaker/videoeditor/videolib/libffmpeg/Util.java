package com.zalvelio.slowmotionvideomaker.videoeditor.videolib.libffmpeg;

public class Util {

    /** True once the process has exited, so that its exit value can be read. */
    public static boolean isProcessCompleted(Process process) {
        try {
            // This throws IllegalThreadStateException while the process runs, which serves as the
            // not-finished signal.
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    /** Ends the process; does nothing for null. */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
