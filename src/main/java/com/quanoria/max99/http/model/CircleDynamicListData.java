/*
 * Groups a circle summary with two lists of the same element type, top_list and common_list, plus
 * an is_final value kept as a String; field names match the JSON keys directly.
 */
package com.quanoria.max99.http.model;

import java.util.List;

public class CircleDynamicListData {

    private CircleDynamicDetailData circle_info;
    /**
     * Raw is_final text that nothing here turns into a boolean, so callers must compare the string
     * themselves.
     */
    private String is_final;

    private List<CircleDynamicListDetailData> top_list;
    private List<CircleDynamicListDetailData> common_list;

    public CircleDynamicDetailData getCircle_info() {
        return circle_info;
    }

    public List<CircleDynamicListDetailData> getCommon_list() {
        return common_list;
    }

    public String getIs_final() {
        return is_final;
    }

    public List<CircleDynamicListDetailData> getTop_list() {
        return top_list;
    }

    public void setCircle_info(CircleDynamicDetailData circle_info) {
        this.circle_info = circle_info;
    }

    public void setCommon_list(List<CircleDynamicListDetailData> common_list) {
        this.common_list = common_list;
    }

    public void setIs_final(String is_final) {
        this.is_final = is_final;
    }

    public void setTop_list(List<CircleDynamicListDetailData> top_list) {
        this.top_list = top_list;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, which calls each element's toString, and a null list
        // or circle_info prints as null.
        return "CircleDynamicListData{" +
                "top_list=" + top_list +
                ", common_list=" + common_list +
                ", circle_info=" + circle_info +
                ", is_final=" + is_final +
                '}';
    }
}
