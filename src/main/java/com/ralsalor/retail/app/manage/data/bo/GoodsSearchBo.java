package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.GoodsVo;

import java.util.ArrayList;

/**
 * Search request and result fields together. Fields are declared both before and after the
 * methods; declaration order does not affect access here.
 */
public class GoodsSearchBo extends BaseRemoteBo {

    private static final long     serialVersionUID = 2350870834769099539L;
    /**
     * 商品列表
     */
    private ArrayList<GoodsVo>    goodsList;

    private ArrayList<GoodsVo>  goodsVoList;


    /**
     * 商品总数
     */
    private Integer               goodsCount;

    /**
     * @return the goodsCount
     */
    public Integer getGoodsCount() {
        return goodsCount;
    }

    /**
     * @param goodsCount the goodsCount to set
     */
    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * @return the goodsList
     */
    public ArrayList<GoodsVo> getGoodsList() {
        return goodsList;
    }

    /**
     * @return the goods
     */
    public GoodsVo getGoods() {
        // Returns the goods field declared further down; it is null unless set.
        return goods;
    }

    /**
     * @param goods the goods to set
     */
    public void setGoods(GoodsVo goods) {
        this.goods = goods;
    }

    /**
     * @param goodsList the goodsList to set
     */
    public void setGoodsList(ArrayList<GoodsVo> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * @return the createTime
     */
    public Long getCreateTime() {
        // Reads the createTime field declared below the methods.
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the isTakeStock
     */
    public Integer getIsTakeStock() {
        return isTakeStock;
    }

    /**
     * @param isTakeStock the isTakeStock to set
     */
    public void setIsTakeStock(Integer isTakeStock) {
        this.isTakeStock = isTakeStock;
    }


    /**
     * @return the searchStatus
     */
    public Integer getSearchStatus() {
        return searchStatus;
    }

    /**
     * @param searchStatus the searchStatus to set
     */
    public void setSearchStatus(Integer searchStatus) {
        this.searchStatus = searchStatus;
    }

    /**
     * 时间
     */
    private Long            createTime;

    /**
     * 是否盘点
     */
    private Integer         isTakeStock;

    /**
     * Boxed, so null means no search status was given.
     */
    private Integer         searchStatus;

    /**
     * Boxed page size; null when unset, which is distinct from 0.
     */
    private Integer         pageSize;

    private GoodsVo         goods;


    /**
     * 商品列表
     */
    private ArrayList<GoodsVo> goodsHandleList;
    /**
     * @return the goodsHandleList
     */
    public ArrayList<GoodsVo> getGoodsHandleList() {
        return goodsHandleList;
    }

    /**
     * @param goodsHandleList the goodsHandleList to set
     */
    public void setGoodsHandleList(ArrayList<GoodsVo> goodsHandleList) {
        this.goodsHandleList = goodsHandleList;
    }

    public ArrayList<GoodsVo> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(ArrayList<GoodsVo> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
