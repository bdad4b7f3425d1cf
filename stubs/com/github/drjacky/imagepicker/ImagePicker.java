/*
 * Stand-in for the ImagePicker library (com.github.drjacky:imagepicker), which no registry serves.
 * Only the members the card editor calls. start() opens the system's image picker (ACTION_PICK on
 * the images collection) for the calling fragment, so the picked image's Uri comes back to that
 * fragment's onActivityResult under REQUEST_CODE. The crop ratio goes with the intent as the
 * classic crop extras; the system picker does not compress, so compress() changes nothing.
 */
package com.github.drjacky.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Builder with(Fragment fragment) {
            return new Builder(fragment);
        }
    }

    public static class Builder {
        private final Fragment fragment;
        private float cropX;
        private float cropY;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (cropX > 0 && cropY > 0) {
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", cropX);
                intent.putExtra("aspectY", cropY);
            }
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
