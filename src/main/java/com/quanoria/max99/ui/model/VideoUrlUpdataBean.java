package com.quanoria.max99.ui.model;

import java.util.List;

/**
 * The current video addresses of the cached courses, posted by VideoUrlUpdateCallback.
 */
public class VideoUrlUpdataBean {
    private List<V> vs;

    public List<V> getVs() {
        return vs;
    }

    public void setVs(List<V> vs) {
        this.vs = vs;
    }

    public static class V {
        private String id;
        private String video;

        public String getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }
    }
}
