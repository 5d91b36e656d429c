package com.quanoria.max99.http.model;

import java.util.List;

/**
 * The video detail reply (Home/Video detail, read with Gson): the page url, the video, its
 * comments and the recommended items.
 */
public class VideoDetailData {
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

        public static class CommentListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String uid;
                private String nickname;
                private String avatar;
                private String identityUrl;
                private String content;
                private String createtime;
                private String likecount;
                private String isLike;
                private String benickname;
                private String beconment;

                public String getId() {
                    return id;
                }

                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getIdentityUrl() {
                    return identityUrl;
                }

                public String getContent() {
                    return content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public String getLikecount() {
                    return likecount;
                }

                public void setLikecount(String likecount) {
                    this.likecount = likecount;
                }

                public String getIsLike() {
                    return isLike;
                }

                public void setIsLike(String isLike) {
                    this.isLike = isLike;
                }

                public String getBenickname() {
                    return benickname;
                }

                public String getBeconment() {
                    return beconment;
                }

            }
        }

        public static class VideoInfoBean {
            private String id;
            private String title;
            private String content;
            private String thumb;
            private String isColl;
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
