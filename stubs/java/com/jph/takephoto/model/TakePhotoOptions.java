// Stand-in for TakePhoto 4.0.x's TakePhotoOptions (com.jph.takephoto.model): whether to turn the picture upright by its EXIF orientation.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private final boolean correctImage;

    private TakePhotoOptions(Builder builder) {
        this.correctImage = builder.correctImage;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private boolean correctImage;

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(this);
        }
    }
}
