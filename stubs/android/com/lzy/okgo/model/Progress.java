// Stand-in for OkGo's Progress model: how far a download has come.
package com.lzy.okgo.model;

public class Progress {

    /** Bytes received so far. */
    public long currentSize;
    /** Bytes expected, or -1 when the server did not say. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1 (0 while the total is unknown). */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
