/*
 * Holds one page of comments as a list of CommentEntity rows, with isfinal and url_template
 * strings beside it. Each CommentEntity may point to a nested CircleInfoEntity, and every other
 * value down the tree is a string, so counts and flags reach readers as text. commentListType is a
 * public int with no accessor; the four COMMENT_LIST_TYPE constants name its values, and nothing
 * here checks that it holds one of them.
 */
package com.quanoria.max99.ui.model;

import java.util.List;

public class CircleCommentListInfo {
    /**
     * The values run 1 to 4 with no gaps but are declared out of numeric order; match on these
     * names, since the field itself accepts any int.
     */
    public static final int COMMENT_LIST_TYPE_BELIKE = 4;
    public static final int COMMENT_LIST_TYPE_LIKE = 3;
    public static final int COMMENT_LIST_TYPE_RECEIVED = 1;
    public static final int COMMENT_LIST_TYPE_SENT = 2;
    /**
     * Starts at 0, which matches none of the four constants, until code assigns it directly; no
     * constructor or setter here touches it.
     */
    public int commentListType;
    /**
     * Kept as a string rather than a boolean, so deciding whether this is the last page is a text
     * comparison left to the reader; null until set.
     */
    private String isfinal;
    private List<CommentEntity> list;
    private String url_template;

    /**
     * Every field is a string except circle_info, so values such as likecount, del and is_circle
     * need parsing by whoever reads them, and each may be null.
     */
    public static class CommentEntity {
        private String avatar;
        private String beconment;
        private String beuid;
        /**
         * Null unless setCircle_info was called, so readers must check it before reaching the
         * nested getters.
         */
        private CircleInfoEntity circle_info;
        private String content;
        private String createtime;
        private String del;
        private String id;
        private String identity;
        private String identityUrl;
        private String is_circle;
        private String likecount;
        private String new_type;
        private String nickname;
        private String objectid;
        private String objecttype;
        private String pid;
        private String uid;

        /**
         * Nested record of seven strings with plain accessors; it holds no link back to the
         * CommentEntity that contains it.
         */
        public static class CircleInfoEntity {
            private String circle_id;
            private String creator_id;
            private String dynamic_creator_id;
            private String dynamicid;
            private String name;
            private String status;
            private String tid;

            public String getCircle_id() {
                return this.circle_id;
            }

            public String getCreator_id() {
                return this.creator_id;
            }

            public String getDynamic_creator_id() {
                return this.dynamic_creator_id;
            }

            public String getDynamicid() {
                return this.dynamicid;
            }

            public String getName() {
                return this.name;
            }

            public String getStatus() {
                return this.status;
            }

            public String getTid() {
                return this.tid;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public void setDynamic_creator_id(String dynamic_creator_id) {
                this.dynamic_creator_id = dynamic_creator_id;
            }

            public void setDynamicid(String dynamicid) {
                this.dynamicid = dynamicid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getBeconment() {
            return this.beconment;
        }

        public String getBeuid() {
            return this.beuid;
        }

        /**
         * Returns the nested object itself, so changes made through it show up in this entity.
         */
        public CircleInfoEntity getCircle_info() {
            return this.circle_info;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreatetime() {
            return this.createtime;
        }

        public String getDel() {
            return this.del;
        }

        public String getId() {
            return this.id;
        }

        public String getIdentity() {
            return this.identity;
        }

        public String getIdentityUrl() {
            return this.identityUrl;
        }

        public String getIs_circle() {
            return this.is_circle;
        }

        /**
         * likecount is text; convert it before arithmetic, since a null or non-numeric value is
         * passed through unchanged.
         */
        public String getLikecount() {
            return this.likecount;
        }

        public String getNew_type() {
            return this.new_type;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getObjectid() {
            return this.objectid;
        }

        public String getObjecttype() {
            return this.objecttype;
        }

        public String getPid() {
            return this.pid;
        }

        public String getUid() {
            return this.uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeconment(String beconment) {
            this.beconment = beconment;
        }

        public void setBeuid(String beuid) {
            this.beuid = beuid;
        }

        public void setCircle_info(CircleInfoEntity circleInfoEntity) {
            this.circle_info = circleInfoEntity;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIdentityUrl(String identityUrl) {
            this.identityUrl = identityUrl;
        }

        public void setIs_circle(String is_circle) {
            this.is_circle = is_circle;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public void setNew_type(String new_type) {
            this.new_type = new_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public void setObjecttype(String objecttype) {
            this.objecttype = objecttype;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public String getIsfinal() {
        return this.isfinal;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setList is called.
     */
    public List<CommentEntity> getList() {
        return this.list;
    }

    /**
     * Returned exactly as stored; nothing here fills in or expands it.
     */
    public String getUrl_template() {
        return this.url_template;
    }

    public void setIsfinal(String isfinal) {
        this.isfinal = isfinal;
    }

    /**
     * Keeps the caller's reference, so later changes to that list are seen here too.
     */
    public void setList(List<CommentEntity> list) {
        this.list = list;
    }

    public void setUrl_template(String url_template) {
        this.url_template = url_template;
    }
}
