/*
 * Models a circle listing response: a list of categories plus two CircleListEntity blocks,
 * hot_circle_list and my_circle_list. Each block holds a count, a category name and a list of
 * CircleInfoEntity rows. Counts arrive as Strings and are converted to int only when getCount is
 * called, so malformed text surfaces on that call, not when the object is filled. Field names
 * mirror the JSON keys.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class CircleListData {

    /**
     * String constants equal to their own names rather than JSON keys; nothing in this class reads
     * them.
     */
    public static final String MY_CIRCLE_ID = "MY_CIRCLE";
    public static final String RECOMMENT_CIRCLE_ID = "RECOMMENT_CIRCLE";

    private List<CircleCategoryEntity> category_list;
    private CircleListEntity hot_circle_list;
    private CircleListEntity my_circle_list;

    public List<CircleCategoryEntity> getCategory_list() {
        return category_list;
    }

    public CircleListEntity getHot_circle_list() {
        return hot_circle_list;
    }

    public CircleListEntity getMy_circle_list() {
        return my_circle_list;
    }

    public void setCategory_list(List<CircleCategoryEntity> category_list) {
        this.category_list = category_list;
    }

    public void setHot_circle_list(CircleListEntity hot_circle_list) {
        this.hot_circle_list = hot_circle_list;
    }

    public void setMy_circle_list(CircleListEntity my_circle_list) {
        this.my_circle_list = my_circle_list;
    }

    // 分类属性
    public static class CircleCategoryEntity {

        private String name;

        private String count;

        private String cat_id;

        /**
         * Local selection flag, false unless the four-argument constructor or setIsSelected sets
         * it.
         */
        private boolean isSelected = false;

        /**
         * Written out because declaring the four-argument constructor removes Java's implicit
         * no-argument one, and instances still need to be created empty and filled through
         * setters.
         */
        public CircleCategoryEntity() {

        }

        /**
         * Parameters run cat_id, name, count, isSelected, which differs from the field order, so
         * swapping the three String arguments still compiles but stores them in the wrong fields.
         */
        public CircleCategoryEntity(String cat_id, String name, String count, boolean isSelected) {
            this.cat_id = cat_id;
            this.name = name;
            this.isSelected = isSelected;
            this.count = count;
        }

        public String getCat_id() {
            return cat_id;
        }

        /**
         * Converts the stored text on every call: a count of 12 returns 12, while null or
         * non-numeric text such as 12a throws NumberFormatException, and so does a value beyond
         * the int range.
         */
        public int getCount() {
            return Integer.valueOf(count);
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    // 圈子实体类
    public static class CircleInfoEntity {

        // 动态数
        private String dynamic_count;

        // 圈子背景url
        private String bg_url;

        // 圈子id
        private String circle_id;

        // 图片的url
        private String logo_url;

        // 是否已关注
        private String is_follow;

        // 分类id
        private String cat_id;

        private String tid;

        // 状态
        private String status;

        // 圈子名
        private String name;

        // 关注基数
        private String follow_base;

        // 关注数
        private String follow_count;

        // 创建者id
        private String creator_id;

        /**
         * Every accessor in this class returns the value exactly as stored, with no parsing,
         * unlike the getCount methods of the sibling classes.
         */
        public String getBg_url() {
            return bg_url;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCircle_id() {
            return circle_id;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getDynamic_count() {
            return dynamic_count;
        }

        public String getFollow_base() {
            return follow_base;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getTid() {
            return tid;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCircle_id(String circle_id) {
            this.circle_id = circle_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setDynamic_count(String dynamic_count) {
            this.dynamic_count = dynamic_count;
        }

        public void setFollow_base(String follow_base) {
            this.follow_base = follow_base;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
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

    // 圈子列表
    public static class CircleListEntity {

        /**
         * Item total as text; nothing here checks it against the size of data.
         */
        private String count;

        private String cat_name;

        private List<CircleInfoEntity> data;

        public String getCat_name() {
            return cat_name;
        }

        /**
         * Same conversion as CircleCategoryEntity.getCount: 3 gives 3, and a missing count throws
         * NumberFormatException instead of returning 0.
         */
        public int getCount() {
            return Integer.valueOf(count);
        }

        /**
         * May be null when the key is absent; the field's own list is returned, so changes made
         * through it affect this object.
         */
        public List<CircleInfoEntity> getData() {
            return data;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setData(List<CircleInfoEntity> data) {
            this.data = data;
        }
    }
}
