// Stand-in for TakePhoto 4.0.x's TImage (com.jph.takephoto.model): the paths of a taken picture.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    /** The picture as taken (after cropping). */
    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed picture, or null when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
