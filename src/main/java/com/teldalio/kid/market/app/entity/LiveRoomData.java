/*
 * Mirrors a total count and a list of RoomInfoVOSBean entries. Each entry holds anchor details,
 * images, flags, times, status and a nested list of GoodsVOSBean entries. Every numeric field is a
 * boxed Integer, so any of them may be null, and unboxing a missing one into an int throws
 * NullPointerException. Unlike the order models, none of these classes implements Serializable.
 * The accessors are plain pass-throughs with no checks.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class LiveRoomData {

    public List<RoomInfoVOSBean> roomInfoVOS;
    /**
     * Separate from the list; nothing keeps it equal to roomInfoVOS.size(), so it can differ from
     * the number of entries held.
     */
    public Integer total;

    public List<RoomInfoVOSBean> getRoomInfoVOS() {
        return roomInfoVOS;
    }

    public void setRoomInfoVOS(List<RoomInfoVOSBean> roomInfoVOS) {
        this.roomInfoVOS = roomInfoVOS;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class RoomInfoVOSBean {

        public String anchorImg;
        public String anchorName;
        public String anchorWechat;
        /**
         * closeComment, closeGoods and closeLike are nullable Integers, so a check such as
         * getCloseLike() == 1 throws when the value is absent. Comparing with
         * Integer.valueOf(1).equals(...) treats null as false.
         */
        public Integer closeComment;
        public Integer closeGoods;
        public Integer closeLike;
        /**
         * coverImg, feedsImg and shareImg are stored exactly as given; no URL or empty-string
         * checks happen here.
         */
        public String coverImg;
        /**
         * endTime and startTime are boxed Integers with no unit or range enforced here;
         * subtracting them unboxes both values and throws if either is null.
         */
        public Integer endTime;
        public String feedsImg;
        /**
         * isFeedsPublic, liveStatus, screenType and type are nullable Integer codes whose values
         * are neither checked nor mapped in this class.
         */
        public Integer isFeedsPublic;
        public Integer liveStatus;
        public String name;
        /**
         * An Integer room id; comparing two ids with == compares Integer references, which matches
         * reliably only for small cached values, so use equals.
         */
        public Integer roomId;
        public Integer screenType;
        public String shareImg;
        public Integer startTime;
        public Integer type;
        /**
         * Null until it is set, so callers that loop over it need a null check.
         */
        public List<GoodsVOSBean> goodsVOS;

        public String getAnchorImg() {
            return anchorImg;
        }

        public void setAnchorImg(String anchorImg) {
            this.anchorImg = anchorImg;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getAnchorWechat() {
            return anchorWechat;
        }

        public void setAnchorWechat(String anchorWechat) {
            this.anchorWechat = anchorWechat;
        }

        public Integer getCloseComment() {
            return closeComment;
        }

        public void setCloseComment(Integer closeComment) {
            this.closeComment = closeComment;
        }

        public Integer getCloseGoods() {
            return closeGoods;
        }

        public void setCloseGoods(Integer closeGoods) {
            this.closeGoods = closeGoods;
        }

        public Integer getCloseLike() {
            return closeLike;
        }

        public void setCloseLike(Integer closeLike) {
            this.closeLike = closeLike;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public Integer getEndTime() {
            return endTime;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }

        public String getFeedsImg() {
            return feedsImg;
        }

        public void setFeedsImg(String feedsImg) {
            this.feedsImg = feedsImg;
        }

        public Integer getIsFeedsPublic() {
            return isFeedsPublic;
        }

        public void setIsFeedsPublic(Integer isFeedsPublic) {
            this.isFeedsPublic = isFeedsPublic;
        }

        public Integer getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(Integer liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public Integer getScreenType() {
            return screenType;
        }

        public void setScreenType(Integer screenType) {
            this.screenType = screenType;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public Integer getStartTime() {
            return startTime;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public List<GoodsVOSBean> getGoodsVOS() {
            return goodsVOS;
        }

        public void setGoodsVOS(List<GoodsVOSBean> goodsVOS) {
            this.goodsVOS = goodsVOS;
        }

        /**
         * One goods entry inside a room; it has its own coverImg and coverImgUrl fields alongside
         * a separate url.
         */
        public static class GoodsVOSBean {

            /**
             * auditStatus is a nullable Integer code with no mapping in this class.
             */
            public Integer auditStatus;
            public String coverImg;
            public String coverImgUrl;
            /**
             * goodsId is a nullable Integer; use equals, not ==, when matching ids.
             */
            public Integer goodsId;
            public String name;
            /**
             * price and price2 are Strings, so they must be parsed before arithmetic, and a null
             * or non-numeric value makes Double.parseDouble throw.
             */
            public String price;
            public String price2;
            /**
             * priceType and showPrice are nullable Integers that are not interpreted here, so this
             * class does not decide which of price and price2 applies.
             */
            public Integer priceType;
            public Integer showPrice;
            /**
             * thirdPartyTag is a free String with no format enforced.
             */
            public String thirdPartyTag;
            public String url;

            public Integer getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(Integer auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public void setCoverImgUrl(String coverImgUrl) {
                this.coverImgUrl = coverImgUrl;
            }

            public Integer getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Integer goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice2() {
                return price2;
            }

            public void setPrice2(String price2) {
                this.price2 = price2;
            }

            public Integer getPriceType() {
                return priceType;
            }

            public void setPriceType(Integer priceType) {
                this.priceType = priceType;
            }

            public Integer getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Integer showPrice) {
                this.showPrice = showPrice;
            }

            public String getThirdPartyTag() {
                return thirdPartyTag;
            }

            public void setThirdPartyTag(String thirdPartyTag) {
                this.thirdPartyTag = thirdPartyTag;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
