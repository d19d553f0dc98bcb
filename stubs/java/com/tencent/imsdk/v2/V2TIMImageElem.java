package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served build cannot run here.
 * The picture of an image message: once sent, one original picture (type 0) kept by the relay.
 */
public class V2TIMImageElem extends V2TIMElem {
    /** The local file a new image message was made from (before sending). */
    final String localPath;
    final List<V2TIMImage> images = new ArrayList<>();

    V2TIMImageElem(String localPath) {
        this.localPath = localPath;
    }

    public List<V2TIMImage> getImageList() {
        return images;
    }

    /** One stored picture of an image message. */
    public class V2TIMImage {
        private final String uuid;
        private final int type;
        private final String url;

        V2TIMImage(String uuid, int type, String url) {
            this.uuid = uuid;
            this.type = type;
            this.url = url;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        /** Fetches the picture from the relay into path; the callback runs on the main thread. */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            ImClient.get().download(url, path, callback);
        }
    }
}
