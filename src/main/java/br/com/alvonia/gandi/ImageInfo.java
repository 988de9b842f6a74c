/*
 * Reads the image name from Build.DISPLAY on each call and caches nothing.
 */
package br.com.alvonia.gandi;

import android.os.Build;

/**
 * The system image the device runs, as its build names it (ro.build.display.id).
 */
public class ImageInfo {

    public String getImageName() {
        return Build.DISPLAY;
    }
}
