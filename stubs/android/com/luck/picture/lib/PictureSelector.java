// Stand-in for PictureSelector: opens Android's own image picker for an activity
// (create(activity).openGallery(type)...forResult(code)) and turns the picker's result into
// LocalMedia files (obtainMultipleResult), cropped and compressed as the selection asked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The selection last sent to the picker; its options apply to the picker's result. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    /** A selector whose result goes to activity.onActivityResult. */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a selection of mimeType media (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The images in a picker result (data of onActivityResult), each copied into the app's cache
     * and processed; empty when nothing was picked or an image could not be read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        PictureSelectionModel selection = pending;
        if (data == null || selection == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < selection.limit(); i++) {
            try {
                result.add(selection.read(uris.get(i), i));
            } catch (IOException e) {
                android.util.Log.w("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return result;
    }
}
