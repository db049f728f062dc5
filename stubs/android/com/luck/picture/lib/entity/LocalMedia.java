// Stand-in for PictureSelector's LocalMedia: one picked image as files the app can read (and
// upload): the copied original, its crop and its compressed version.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String cutPath;
    private final String compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    /** Absolute path of a private copy of the picked image. */
    public String getPath() {
        return path;
    }

    /** The cropped image; the copy itself when cropping was off or the image could not be decoded. */
    public String getCutPath() {
        return cutPath;
    }

    /** The compressed image; otherwise the cropped image or the copy, as for getCutPath. */
    public String getCompressPath() {
        return compressPath;
    }
}
