/*
 * Models a two-level tree of named entries. Each top-level entry has a name and a list of CityBean
 * entries, and each CityBean has a name and a list of area strings. The top level feeds the picker
 * by returning its name as the picker text.
 */
package com.teldalio.kid.market.app.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * json一级实体类
 */
public class JsonBean implements IPickerViewData {

    public String name;

    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list accessors are named CityList while the field is city, so field-based and
     * accessor-based mapping see different names.
     */
    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A null name gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        public String name;

        public List<String> area;//地区

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

    }
}
