/*
 * Adds a local file path, a cache expiry time and a separate orign_Id to the base system cover.
 * cloneBind builds an empty instance and fills it through the inherited doClone, which this class
 * does not extend, so the three fields added here reach a copy only if that method handles them.
 */
package com.ralsalor.retail.member.data.card.bo;

import com.ralsalor.lib.widget.core.IKeepClassMember;
import com.ralsalor.retail.member.data.card.bo.base.BaseCardSysCover;

public class CardSysCover extends BaseCardSysCover implements IKeepClassMember {
    private static final long serialVersionUID = -667132949371835100L;

    private String filePath;

    private Long cacheExpireTime;

    private String orign_Id;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Object cloneBind() {
        CardSysCover obj = new CardSysCover();
        doClone(obj);
        return obj;
    }

    public Long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(Long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public String getOrign_Id() {
        return orign_Id;
    }

    public void setOrign_Id(String orign_Id) {
        this.orign_Id = orign_Id;
    }

}
