package com.zalvelio.slowmotionvideomaker.videoeditor.model;

/**
 * The trim state of the crop screen: the file, the chosen range and the playback position, all
 * in milliseconds as the seek bar and the VideoView give them.
 */
public class VideoPlayerState {

    private String filename;
    private int start;
    private int stop;
    private int currentTime;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /** The length of the chosen range. */
    public int getDuration() {
        // Start 1000 and stop 3000 give 2000; nothing stops this from going negative when stop is
        // below start.
        return stop - start;
    }
}
