/*
 * Plain Java-serializable record of one home list item: an int id, a type and name, a local path,
 * three URL strings, a creation time, info text and an area. Each field has a plain getter and
 * setter, and toString prints every field in declaration order.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding or
 * changing fields stops older serialized copies from being read.
 */
public class HomeModel implements Serializable {

    public int id;
    public String type;
    public String name;
    public String localPath;
    public String jianshuUrl;
    public String juejinUrl;
    public String imgUrl;
    public String createTime;
    public String info;
    public String area;

    /**
     * Strings are wrapped in single quotes, and a null prints as 'null'. Example: id 3, name "a",
     * all else null gives HomeModel{id=3, type='null', name='a', ...}.
     */
    @Override
    public String toString() {
        return "HomeModel{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", jianshuUrl='" + jianshuUrl + '\'' +
                ", juejinUrl='" + juejinUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", info='" + info + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getJianshuUrl() {
        return jianshuUrl;
    }

    public void setJianshuUrl(String jianshuUrl) {
        this.jianshuUrl = jianshuUrl;
    }

    public String getJuejinUrl() {
        return juejinUrl;
    }

    public void setJuejinUrl(String juejinUrl) {
        this.juejinUrl = juejinUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }


}
