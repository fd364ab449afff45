/*
 * Checks the numbering of taken names: once clip.mp4 and clip1.mp4 exist in the output folder, the
 * next name returned is clip2.mp4.
 */
package com.zalvelio.slowmotionvideomaker.videoeditor.utill;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsoldTest {

    @Test
    public void takenNameGetsTheNextFreeNumber() throws Exception {
        // The first call also creates the output folder under the test's external storage, so
        // createNewFile can succeed.
        File first = new File(FileUtilsold.getTargetFileName("/videos/clip.mp4"));
        first.createNewFile();
        new File(first.getParent(), "clip1.mp4").createNewFile();

        assertEquals(new File(first.getParent(), "clip2.mp4").getPath(),
                FileUtilsold.getTargetFileName("/videos/clip.mp4"));
    }
}
