/*
 * Request body that carries a list of GoodsGiftVo entries together with the token, card id,
 * lastVer value and shop id. It only holds values and checks none of them.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.GoodsGiftVo;
import java.util.List;

public class PointExParams extends BaseRequestData {
    private String token;
    /**
     * The setter stores the caller's list by reference. Entries a caller adds or removes after
     * setGoodsGiftList therefore also show in this request.
     */
    private List<GoodsGiftVo> goodsGiftList;
    private String cardId;
    private Long lastVer;
    private String shopId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<GoodsGiftVo> getGoodsGiftList() {
        return goodsGiftList;
    }

    public void setGoodsGiftList(List<GoodsGiftVo> goodsGiftList) {
        this.goodsGiftList = goodsGiftList;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
