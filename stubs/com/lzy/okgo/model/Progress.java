// Stand-in for the OkGo library (not served by any registry): how far a download has come.
package com.lzy.okgo.model;

public class Progress {

    /** Share done, 0 to 1 (0 while the total size is unknown). */
    public float fraction;
    /** Total size in bytes, -1 when the server does not say. */
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
