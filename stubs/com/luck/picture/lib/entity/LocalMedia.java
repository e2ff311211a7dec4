package com.luck.picture.lib.entity;

/** Stand-in for a chosen picture: the path of its processed copy. */
public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
