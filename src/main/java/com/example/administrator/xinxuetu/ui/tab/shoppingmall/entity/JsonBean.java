/*
 * Models one province of a nested region tree. Each province lists its cities, and each city lists
 * its district names as plain strings. Together they give the three levels a region picker shows.
 */
package com.example.administrator.xinxuetu.ui.tab.shoppingmall.entity;

import java.util.List;

/**
 * 功    能：省市区数据（assets/province.json 中的一个省）
 * {"name":"省","cityList":[{"name":"市","area":["区",...]},...]}
 */
public class JsonBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * 选择器第一级显示的文字
     */
    public String getPickerViewText() {
        // Returns the same value as getName.
        return this.name;
    }

    public static class CityBean {
        private String name;
        /**
         * District names are bare strings, so the tree ends at this level.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
