// Stand-in for com.huawei.hms.ml.common.utils.StreamUtils: closes streams quietly.
package com.huawei.hms.ml.common.utils;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes each non-null stream; a failure to close is logged and the next one is closed. */
    public static void closeStreams(Closeable... streams) {
        for (Closeable stream : streams) {
            if (stream == null) {
                continue;
            }
            try {
                stream.close();
            } catch (IOException e) {
                SmartLog.e("StreamUtils", "close failed: " + e.getMessage());
            }
        }
    }
}
