/*
 * The comment list and recommended item types come from NewsData, so this reply and the news
 * article share those shapes, and a change there changes both. Nearly every field here has a
 * getter only. The exceptions are setIsColl and setIsLike on the video info, which let those two
 * flags be flipped in place after the object is filled.
 */
package com.quanoria.max99.http.model;

import java.util.List;

/**
 * The video detail reply (Home/Video detail, read with Gson): the page url, the video, its
 * comments and the recommended items.
 */
public class VideoDetailData {
    /**
     * data has no setter, so getData returns null unless the field is filled by reflection or from
     * inside the class.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String share_url;
        private VideoInfoBean video_info;
        private CommentListBean comment_list;
        private List<NewsData.DataBean.RecommendedListBean> recommended_list;

        public String getUrl() {
            return url;
        }

        public String getShare_url() {
            return share_url;
        }

        public VideoInfoBean getVideo_info() {
            return video_info;
        }

        public CommentListBean getComment_list() {
            return comment_list;
        }

        public List<NewsData.DataBean.RecommendedListBean> getRecommended_list() {
            return recommended_list;
        }

        /** The same comment list as a news article's. */
        public static class CommentListBean extends NewsData.DataBean.CommentListBean {
        }

        public static class VideoInfoBean {
            private String id;
            private String title;
            private String content;
            private String thumb;
            private String isColl;
            /**
             * isColl and isLike are the only fields with setters. likecount has none, so flipping
             * isLike leaves likecount as it was unless the object is replaced.
             */
            private String isLike;
            private String likecount;
            private String commentcount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getThumb() {
                return thumb;
            }

            public String getIsColl() {
                return isColl;
            }

            public void setIsColl(String isColl) {
                this.isColl = isColl;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getLikecount() {
                return likecount;
            }

            public String getCommentcount() {
                return commentcount;
            }

        }
    }
}
