// Stand-in for RongCloud IMKit's picture picker io.rong.imkit.picture.PictureSelectionModel: the settings of one
// pick. forResult() opens the system's content picker (several items when more than one may be chosen); the
// result comes back to the fragment's onActivityResult with that request code.
package io.rong.imkit.picture;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.engine.ImageEngine;

public class PictureSelectionModel {
    private final Fragment fragment;
    private final int chooseMode;
    private int maxSelectNum = 9;

    PictureSelectionModel(Fragment fragment, int chooseMode) {
        this.fragment = fragment;
        this.chooseMode = chooseMode;
    }

    /** The picker's own gallery would load thumbnails with it; the system picker needs none. */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    /** The orientation of the picker's own gallery; the system picker keeps its own. */
    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    /** The longest video the picker's own camera would record; the system picker has no camera. */
    public PictureSelectionModel videoDurationLimit(int seconds) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** Columns of the picker's own gallery; the system picker lays out its own. */
    public PictureSelectionModel imageSpanCount(int columns) {
        return this;
    }

    /** Whether GIFs may be chosen: the system picker offers every image. */
    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(PictureMimeType.intentType(chooseMode))
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
