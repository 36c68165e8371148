// Stand-in for TakePhoto 4.0.x's TResult (com.jph.takephoto.model): what a take hands back.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    /** The picture, or null when the take failed. */
    public TImage getImage() {
        return image;
    }
}
