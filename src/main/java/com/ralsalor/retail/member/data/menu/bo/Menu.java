/*
 * Holds one menu item on top of BaseMenu, adding Short code constants and display, warehouse,
 * time-price and media fields filled in beside the base record. Most added fields can be read and
 * written by property name: get, set, getString and setString test their own names in turn and
 * hand any other name to the BaseMenu versions, so the base fields stay reachable through the same
 * calls. cloneBind makes a new Menu, and doClone copies the base fields first and then the added
 * ones. getShowPrice picks between the special and the normal price, and the INameItem methods
 * reuse the inherited id and name.
 */
package com.ralsalor.retail.member.data.menu.bo;

import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.retail.member.data.base.Base;
import com.ralsalor.retail.member.data.menu.bo.base.BaseMenu;
import com.ralsalor.util.ConvertUtils;

/**
 * 
 * 档案信息：要情信息
 *
 */
public class Menu extends BaseMenu implements INameItem {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as null; doClone copies it, but none of the four by-name accessors here handle this
     * name, so a lookup of proplanName falls through to BaseMenu.
     */
    private String proplanName = null;

    /** 辣度等级不辣 */
    public static final String ACRIDLEVEL_NO_STRING = "不辣";

    /** 辣度等级微辣 */
    public static final String ACRIDLEVEL_LITTLE_STRING = "微辣";

    /** 辣度等级中辣 */
    public static final String ACRIDLEVEL_COMMON_STRING = "中辣";

    /** 辣度等级重辣 */
    public static final String ACRIDLEVEL_SUPER_STRING = "重辣";

    /**
     * The code constants below are chained, each taking an earlier constant's value, so every
     * group reuses the numbers 0 to 3: for example ACRIDLEVEL_COMMON comes from
     * SERVICEFEEMODE_RATIO, DEDUCTKIND_RADIO, TYPE_ADDITION and finally PRICE_MODE_TOTAL, which is
     * 2, and ACRIDLEVEL_SUPER comes from DEDUCTKIND_FIX, which is 3. Codes from different groups
     * can therefore be equal, so a stored value only means something together with the field it
     * came from, and changing one literal here shifts every constant chained to it.
     */
    public final static Short PRICE_MODE_FIX = 1;

    /** 单价结算 */
    public final static Short PRICE_MODE_TOTAL = 2;

    /** 要情类型：普通要情 */
    public final static Short TYPE_NORMAL = 0;

    /** 要情类型：组合要情 */
    public final static Short TYPE_SUIT = PRICE_MODE_FIX;

    /** 要情类型：加价要情 */
    public final static Short TYPE_ADDITION = PRICE_MODE_TOTAL;

    /** 扣率方式：初始值 */
    public final static Short DEDUCTKIND_INIT = TYPE_NORMAL;

    /** 扣率方式：不设置 */
    public final static Short DEDUCTKIND_NOSET = TYPE_SUIT;

    /** 扣率方式：比例 */
    public final static Short DEDUCTKIND_RADIO = TYPE_ADDITION;

    /** 扣率方式：固定金额 */
    public final static Short DEDUCTKIND_FIX = 3;

    /** 服务费方式：不收费 */
    public final static Short SERVICEFEEMODE_NO = DEDUCTKIND_INIT;

    /** 服务费方式：固定金额 */
    public final static Short SERVICEFEEMODE_FIX = DEDUCTKIND_NOSET;

    /** 服务费方式：比例 */
    public final static Short SERVICEFEEMODE_RATIO = DEDUCTKIND_RADIO;

    /** 服务费方式：不收费 */
    public final static Short ADDITIONAL_TYPE_NO = SERVICEFEEMODE_NO;

    /** 服务费方式：收费 */
    public final static Short ADDITIONAL_TYPE_YES = SERVICEFEEMODE_FIX;

    /** 辣度等级：不辣 */
    public final static Short ACRIDLEVEL_NO = ADDITIONAL_TYPE_NO;

    /** 辣度等级：微辣 */
    public final static Short ACRIDLEVEL_LITTLE = ADDITIONAL_TYPE_YES;

    /** 辣度等级：中辣 */
    public final static Short ACRIDLEVEL_COMMON = SERVICEFEEMODE_RATIO;

    /** 辣度等级：重辣 */
    public final static Short ACRIDLEVEL_SUPER = DEDUCTKIND_FIX;

    /*
     * 单位名称，规格名称
     */
    private String specDetailNameArr;

    /**
     * Like makeCodeArr and specDetailNameArr, this is a single String, read and written by name
     * and copied by doClone.
     */
    private String makeNameArr;

    private String kindMenuName;

    /**
     * warehouseNames, warehouseIds, warehouseRatios and rawNames are plain strings handled alike:
     * each has typed accessors, all four by-name accessors and a copy in doClone, and no code here
     * splits or parses them.
     */
    private String warehouseNames;

    private String warehouseIds;

    private String warehouseRatios;

    private String rawNames;

    /**
     * Integer, so it may be null; getString turns it into text and setString parses it with
     * ConvertUtils, while set needs an Integer object.
     */
    private Integer warehouseCount;
    
    /**
     * deductKindName and serviceFeeModeName are text held beside the Short codes above; nothing in
     * this class derives them from those codes, so they are set separately.
     */
    private String deductKindName;
    
    private String serviceFeeModeName;
    
    /**
     * filePath is handled by all four by-name accessors and by doClone, but videoFilePath below is
     * not, so a clone starts with a null video path.
     */
    private String filePath;
    
    private String videoFilePath;
    
    /**
     * Handled by all four by-name accessors and copied by doClone, like deductKindName.
     */
    private String acridLevelName;

    /*
     * 要情套餐属性
     */
    private SuitMenuProp suitMenuProp;

    /*
     * 时价
     */
    private double timePrice;

    /*
     * 父要情id(时价要情用)
     */
    private String currMenuTimePriceId;
    
    
    /**
     * Primitive, so it defaults to false; doClone does not copy it and no by-name accessor here
     * handles it, so a clone reports false.
     */
    private boolean hasBinded;
    
    /**
     * Short flag kept beside timePrice; it is handled by all four by-name accessors and copied by
     * doClone.
     */
    private Short timePriceIsRatio;
    
    /**
     * first, end and maxCount have only typed getters and setters: doClone does not copy them, so
     * a Menu from cloneBind holds null in all three.
     */
    private Integer first;
    
    private Integer end;

    
    private Integer maxCount;
    
    /**
     * Like first and end, reachable only through its typed accessors and left null in a clone.
     */
    private String videoDetailId;
    
    /**
     * Short kept as given; getString and setString convert it with ConvertUtils, and set needs a
     * Short object.
     */
    private Short isSameUint;

    /**
	 * @return the makeCodeArr
	 */
	public String getMakeCodeArr() {
		return makeCodeArr;
	}

    /**
     * @param serviceFeeModeName the serviceFeeModeName to set
     */
    public void setServiceFeeModeName(String serviceFeeModeName) {
        this.serviceFeeModeName = serviceFeeModeName;
    }

    
    /**
     * @return the serviceFeeModeName
     */
    public String getServiceFeeModeName() {
        return serviceFeeModeName;
    }
    
    /**
     * @param deductKindName the deductKindName to set
     */
    public void setDeductKindName(String deductKindName) {
        this.deductKindName = deductKindName;
    }

    /**
     * @return the deductKindName
     */
    public String getDeductKindName() {
        return deductKindName;
    }
    
    /**
     * @param makeCodeArr the makeCodeArr to set
     */
    public void setMakeCodeArr(String makeCodeArr) {
        this.makeCodeArr = makeCodeArr;
    }

    /**
     * Declared after its accessors, which Java allows; it is the first name checked in each
     * by-name accessor and the first added field doClone copies.
     */
    private String makeCodeArr;

    /**
     * Primitive flag defaulting to false; it has only typed accessors and is not copied by
     * doClone, so a clone reports false.
     */
    private boolean haveVideo;
    
    /**
     * @return the haveVideo
     */
    public boolean isHaveVideo() {
        return haveVideo;
    }

    /**
     * @param haveVideo the haveVideo to set
     */
    public void setHaveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }


	/**
	 * 返回对外展示的价格
	 * @return
	 */
	public Double getShowPrice(){
		// Compares Base.TRUE against the flag rather than the flag against Base.TRUE, so a null
		// isSpecial counts as not special: with isSpecial equal to Base.TRUE the special price is
		// returned, and for any other value, null included, the normal price.
		if(Base.TRUE.equals(getIsSpecial())){
			return getSpecialPrice();
		}
		return getPrice();
	}

    /**
     * @return the proplanName
     */
    public String getProplanName() {
        return proplanName;
    }

    /**
     * @param proplanName the proplanName to set
     */
    public void setProplanName(String proplanName) {
        this.proplanName = proplanName;
    }

    /**
     * @return the kindMenuName
     */
    public String getKindMenuName() {
        return kindMenuName;
    }

    /**
     * @param kindMenuName the kindMenuName to set
     */
    public void setKindMenuName(String kindMenuName) {
        this.kindMenuName = kindMenuName;
    }

    /**
     * @return the specDetailNameArr
     */
    public String getSpecDetailNameArr() {
        return specDetailNameArr;
    }

    /**
     * @param specDetailNameArr the specDetailNameArr to set
     */
    public void setSpecDetailNameArr(String specDetailNameArr) {
        this.specDetailNameArr = specDetailNameArr;
    }

    /**
     * @return the makeNameArr
     */
    public String getMakeNameArr() {
        return makeNameArr;
    }

    /**
     * @param makeNameArr the makeNameArr to set
     */
    public void setMakeNameArr(String makeNameArr) {
        this.makeNameArr = makeNameArr;
    }

	/**
	 * 获取timePrice.
	 * 
	 * @return timePrice
	 */
	public double getTimePrice() {
		return timePrice;
	}

	/**
	 * 设置timePrice.
	 * 
	 * @param timePrice
	 */
	public void setTimePrice(double timePrice) {
		this.timePrice = timePrice;
	}

	/**
	 * 获取currMenuTimePriceId.
	 * 
	 * @return currMenuTimePriceId
	 */
	public String getCurrMenuTimePriceId() {
		return currMenuTimePriceId;
	}

	/**
	 * 设置currMenuTimePriceId.
	 * 
	 * @param currMenuTimePriceId
	 */
	public void setCurrMenuTimePriceId(String currMenuTimePriceId) {
		this.currMenuTimePriceId = currMenuTimePriceId;
	}

	/**
	 * 获取suitMenuProp.
	 * 
	 * @return suitMenuProp
	 */
	public SuitMenuProp getSuitMenuProp() {
		return suitMenuProp;
	}

	/**
	 * 设置suitMenuProp.
	 * 
	 * @param suitMenuProp
	 */
	public void setSuitMenuProp(SuitMenuProp suitMenuProp) {
		this.suitMenuProp = suitMenuProp;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getVideoFilePath() {
		return videoFilePath;
	}

	/**
	 * @param videoFilePath the videoFilePath to set
	 */
	public void setVideoFilePath(String videoFilePath) {
		this.videoFilePath = videoFilePath;
	}

	/**
	 * Checks the names one by one with equals, which is case sensitive, and returns at the first
	 * match; get("warehouseCount") returns the Integer field, while a name not listed here, such
	 * as proplanName, goes to BaseMenu.
	 */
	public Object get(String property) {
        if ("makeCodeArr".equals(property)) {
            return makeCodeArr;
        }
        if ("kindMenuName".equals(property)) {
            return kindMenuName;
        }
        if ("specDetailNameArr".equals(property)) {
            return specDetailNameArr;
        }
        if ("makeNameArr".equals(property)) {
            return makeNameArr;
        }
        if ("timePrice".equals(property)) {
            // timePrice is a primitive double, so it comes back autoboxed as a Double and never
            // null; an unset value reads as 0.0.
            return timePrice;
        }
        // suitMenuProp is handled by get and set only; getString and setString pass this name on
        // to BaseMenu.
        if ("suitMenuProp".equals(property)) {
            return suitMenuProp;
        }
        if ("currMenuTimePriceId".equals(property)) {
            return currMenuTimePriceId;
        }
        if ("timePriceIsRatio".equals(property)) {
            return timePriceIsRatio;
        }
        if ("warehouseNames".equals(property)) {
            return warehouseNames;
        }
        if ("warehouseIds".equals(property)) {
            return warehouseIds;
        }
        if ("warehouseRatios".equals(property)) {
            return warehouseRatios;
        }
        if ("rawNames".equals(property)) {
            return rawNames;
        }
        if ("warehouseCount".equals(property)) {
            return warehouseCount;
        }
        if ("deductKindName".equals(property)) {
            return deductKindName;
        }
        if ("serviceFeeModeName".equals(property)) {
            return serviceFeeModeName;
        }
        if ("filePath".equals(property)) {
        	return filePath;
        }
        if ("isSameUint".equals(property)) {
        	return isSameUint;
        }
        if ("acridLevelName".equals(property)) {
            return acridLevelName;
        }
        // Any name not matched above is resolved by BaseMenu, which keeps base fields reachable
        // through the same call.
        return super.get(property);
    }

    /**
     * Mirrors get: the value is cast to the field's type, so the caller must pass that exact boxed
     * type; a wrong type throws ClassCastException before anything is stored.
     */
    public void set(String property, Object value) {
        if ("makeCodeArr".equals(property)) {
            this.makeCodeArr = (String) value;
            return;
        }
        if ("kindMenuName".equals(property)) {
            this.kindMenuName = (String) value;
            return;
        }
        if ("specDetailNameArr".equals(property)) {
            this.specDetailNameArr = (String) value;
            return;
        }
        if ("makeNameArr".equals(property)) {
            this.makeNameArr = (String) value;
            return;
        }
        if ("timePrice".equals(property)) {
			// Unboxes into the primitive field, so a null value throws NullPointerException and an
			// Integer or String value throws ClassCastException.
			this.timePrice = (Double) value;
			return;
		}
        if ("suitMenuProp".equals(property)) {
			// Stores the reference, so the caller's SuitMenuProp object is shared rather than
			// copied.
			this.suitMenuProp = (SuitMenuProp) value;
			return;
		}
        if ("currMenuTimePriceId".equals(property)) {
			this.currMenuTimePriceId = (String) value;
			return;
		}
        if ("timePriceIsRatio".equals(property)) {
            // A Short is required here; an Integer such as 1 would fail the cast, while null is
            // stored as is.
            this.timePriceIsRatio = (Short) value;
            return;
        }
        if ("warehouseNames".equals(property)) {
            this.warehouseNames = (String) value;
            return;
        }
        if ("warehouseIds".equals(property)) {
            this.warehouseIds = (String) value;
            return;
        }
        if ("warehouseRatios".equals(property)) {
            this.warehouseRatios = (String) value;
            return;
        }
        if ("rawNames".equals(property)) {
            this.rawNames = (String) value;
            return;
        }
        if ("warehouseCount".equals(property)) {
            this.warehouseCount = (Integer) value;
            return;
        }
        if ("deductKindName".equals(property)) {
            this.deductKindName = (String) value;
            return;
        }
        if ("serviceFeeModeName".equals(property)) {
            this.serviceFeeModeName = (String) value;
            return;
        }
        if ("filePath".equals(property)) {
        	this.filePath=(String)value;
        	return;
        }
        if ("isSameUint".equals(property)) {
        	this.isSameUint = (Short)value;
        	return;
        }
        if ("acridLevelName".equals(property)) {
            this.acridLevelName = (String) value;
            return;
        }
        // Names not handled above are passed to BaseMenu, so base fields can be set the same way.
        super.set(property, value);
    }

    /**
     * Returns the text form of each field: String fields come back as they are, while timePrice,
     * timePriceIsRatio, warehouseCount and isSameUint go through ConvertUtils.toString.
     */
    public String getString(String property) {
        if ("makeCodeArr".equals(property)) {
            return makeCodeArr;
        }
        if ("kindMenuName".equals(property)) {
            return kindMenuName;
        }
        if ("specDetailNameArr".equals(property)) {
            return specDetailNameArr;
        }
        if ("makeNameArr".equals(property)) {
            return makeNameArr;
        }
        if ("timePrice".equals(property)) {
			// The primitive is boxed first so ConvertUtils.toString receives a Double object.
			return ConvertUtils.toString(Double.valueOf(timePrice));
		}
        if ("currMenuTimePriceId".equals(property)) {
			return currMenuTimePriceId;
		}
        if ("timePriceIsRatio".equals(property)) {
			return ConvertUtils.toString(timePriceIsRatio);
		}
        if ("warehouseNames".equals(property)) {
            return warehouseNames;
        }
        if ("warehouseIds".equals(property)) {
            return warehouseIds;
        }
        if ("warehouseRatios".equals(property)) {
            return warehouseRatios;
        }
        if ("rawNames".equals(property)) {
            return rawNames;
        }
        if ("warehouseCount".equals(property)) {
            return ConvertUtils.toString(warehouseCount);
        }
        if ("deductKindName".equals(property)) {
            return deductKindName;
        }
        if ("serviceFeeModeName".equals(property)) {
            return serviceFeeModeName;
        }
        if ("filePath".equals(property)) {
        	return filePath;
        }
        if ("isSameUint".equals(property)) {
        	return ConvertUtils.toString(isSameUint);
        }
        if ("acridLevelName".equals(property)) {
            return acridLevelName;
        }
        // Unmatched names, suitMenuProp among them, are resolved by BaseMenu.
        return super.getString(property);
    }

    public void setString(String property, String value) {
        if ("makeCodeArr".equals(property)) {
            this.makeCodeArr = value;
            return;
        }
        if ("kindMenuName".equals(property)) {
            this.kindMenuName = value;
            return;
        }
        if ("specDetailNameArr".equals(property)) {
            this.specDetailNameArr = value;
            return;
        }
        if ("makeNameArr".equals(property)) {
            this.makeNameArr = value;
            return;
        }
        if ("timePrice".equals(property)) {
			// The result is stored into a primitive double, so the field cannot hold null.
			this.timePrice = ConvertUtils.toDouble(value);
			return;
		}
        if ("currMenuTimePriceId".equals(property)) {
			this.currMenuTimePriceId = value;
			return;
		}
        if ("timePriceIsRatio".equals(property)) {
            this.timePriceIsRatio = ConvertUtils.toShort(value);
            return;
        }
        if ("warehouseNames".equals(property)) {
            this.warehouseNames = value;
            return;
        }
        if ("warehouseIds".equals(property)) {
            this.warehouseIds = value;
            return;
        }
        if ("warehouseRatios".equals(property)) {
            this.warehouseRatios = value;
            return;
        }
        if ("rawNames".equals(property)) {
            this.rawNames = value;
            return;
        }
        if ("warehouseCount".equals(property)) {
            this.warehouseCount = ConvertUtils.toInteger(value);
            return;
        }
        if ("deductKindName".equals(property)) {
            this.deductKindName = value;
            return;
        }
        if ("serviceFeeModeName".equals(property)) {
            this.serviceFeeModeName = value;
            return;
        }
        if ("filePath".equals(property)) {
        	this.filePath=value;
        	return;
        }
        if ("isSameUint".equals(property)) {
        	this.isSameUint=ConvertUtils.toShort(value);
        	return;
        }
        if ("acridLevelName".equals(property)) {
            this.acridLevelName = value;
            return;
        }
        // Names not handled here, proplanName and suitMenuProp included, go to BaseMenu.
        super.setString(property, value);
    }

	/* (non-Javadoc)
	 * @see com.ralsalor.lib.widget.listener.INameItem#getOrginName()
	 */
	public String getOrginName() {
		// getOrginName and getItemName both return the inherited getName, so the INameItem
		// original name and display name are the same.
		return getName();
	}

	/* (non-Javadoc)
	 * @see com.ralsalor.lib.widget.listener.INameItem#getItemId()
	 */
	public String getItemId() {
		// Uses the inherited id as the item id.
		return getId();
	}

	/* (non-Javadoc)
	 * @see com.ralsalor.lib.widget.listener.INameItem#getItemName()
	 */
	public String getItemName() {
		return getName();
	}

	/**
	 * Calls super.doClone first so the base fields are copied before the added ones; each
	 * assignment copies a value or a reference, so objects like suitMenuProp are shared between
	 * source and copy. Only fields assigned here reach the copy: videoFilePath, haveVideo,
	 * hasBinded, first, end, maxCount, videoDetailId, checkVal and isHit keep their defaults in
	 * dist, so a new field must be added here to survive cloneBind.
	 */
	public void doClone(Menu dist) {
        super.doClone(dist);
        dist.makeCodeArr = this.makeCodeArr;
        dist.kindMenuName = this.kindMenuName;
        dist.specDetailNameArr = this.specDetailNameArr;
        dist.makeNameArr = this.makeNameArr;
        dist.timePrice = this.timePrice;
        dist.suitMenuProp = this.suitMenuProp;
        dist.currMenuTimePriceId = this.currMenuTimePriceId;
        // proplanName is copied here even though the by-name accessors skip it.
        dist.proplanName = this.proplanName;
        dist.timePriceIsRatio = this.timePriceIsRatio;
        dist.warehouseNames = this.warehouseNames;
        dist.warehouseIds = this.warehouseIds;
        dist.warehouseRatios = this.warehouseRatios;
        dist.rawNames = this.rawNames;
        dist.warehouseCount = this.warehouseCount;
        dist.deductKindName = this.deductKindName;
        dist.serviceFeeModeName = this.serviceFeeModeName;
        dist.filePath = this.filePath;
        dist.isSameUint = this.isSameUint;
        dist.acridLevelName = this.acridLevelName;
    }

    /**
     * Builds a fresh Menu and fills it through doClone; the declared return type is Menu, so
     * callers need no cast.
     */
    public Menu cloneBind() {
        Menu dist = new Menu();
        doClone(dist);
        return dist;
    }
    
    /**
     * 是否绑定
     * @return
     */
	public boolean getHasBinded() {
		// Boolean getter named with get rather than is; it returns the flag set through
		// setHasBinded.
		return hasBinded;
	}

	/**
	 * 是否绑定
	 * @param hasBinded
	 */
	public void setHasBinded(boolean hasBinded) {
		this.hasBinded = hasBinded;
	}

	/**
	 * @return the timePriceIsRatio
	 */
	public Short getTimePriceIsRatio() {
		return timePriceIsRatio;
	}

	/**
	 * @param timePriceIsRatio the timePriceIsRatio to set
	 */
	public void setTimePriceIsRatio(Short timePriceIsRatio) {
		this.timePriceIsRatio = timePriceIsRatio;
	}

	/**
	 * @return the first
	 */
	public Integer getFirst() {
		return first;
	}

	/**
	 * @param first the first to set
	 */
	public void setFirst(Integer first) {
		this.first = first;
	}

	/**
	 * @return the end
	 */
	public Integer getEnd() {
		return end;
	}

	/**
	 * @param end the end to set
	 */
	public void setEnd(Integer end) {
		this.end = end;
	}

    /**
     * @return the maxCount
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    /**
     * @param maxCount the maxCount to set
     */
    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @return the warehouseNames
     */
    public String getWarehouseNames() {
        return warehouseNames;
    }

    /**
     * @param warehouseNames the warehouseNames to set
     */
    public void setWarehouseNames(String warehouseNames) {
        this.warehouseNames = warehouseNames;
    }

    /**
     * @return the warehouseIds
     */
    public String getWarehouseIds() {
        return warehouseIds;
    }

    /**
     * @param warehouseIds the warehouseIds to set
     */
    public void setWarehouseIds(String warehouseIds) {
        this.warehouseIds = warehouseIds;
    }

    /**
     * @return the warehouseRatios
     */
    public String getWarehouseRatios() {
        return warehouseRatios;
    }

    /**
     * @param warehouseRatios the warehouseRatios to set
     */
    public void setWarehouseRatios(String warehouseRatios) {
        this.warehouseRatios = warehouseRatios;
    }

    /**
     * @return the rawNames
     */
    public String getRawNames() {
        return rawNames;
    }

    /**
     * @param rawNames the rawNames to set
     */
    public void setRawNames(String rawNames) {
        this.rawNames = rawNames;
    }

    /**
     * @return the warehouseCount
     */
    public Integer getWarehouseCount() {
        return warehouseCount;
    }

    /**
     * @param warehouseCount the warehouseCount to set
     */
    public void setWarehouseCount(Integer warehouseCount) {
        this.warehouseCount = warehouseCount;
    }

	/**
	 * @return the videoDetailId
	 */
	public String getVideoDetailId() {
		return videoDetailId;
	}

	/**
	 * @param videoDetailId the videoDetailId to set
	 */
	public void setVideoDetailId(String videoDetailId) {
		this.videoDetailId = videoDetailId;
	}

    /**
     * @return the isSameUint
     */
    public Short getIsSameUint() {
        return isSameUint;
    }

    /**
     * @param isSameUint the isSameUint to set
     */
    public void setIsSameUint(Short isSameUint) {
        this.isSameUint = isSameUint;
    }

    /**
     * Explicitly false at construction; only typed accessors reach it, and doClone does not copy
     * it.
     */
    private boolean checkVal = false;
    
	/**
	 * @return the checkVal
	 */
	public boolean isCheckVal() {
		return checkVal;
	}

	/**
	 * @param checkVal the checkVal to set
	 */
	public void setCheckVal(boolean checkVal) {
		this.checkVal = checkVal;
	}
	
	/**
	 * Nullable Short with only typed accessors; doClone does not copy it, so a clone holds null.
	 */
	private Short isHit;

	public Short getIsHit() {
		return isHit;
	}

	public void setIsHit(Short isHit) {
		this.isHit = isHit;
	}
	
	/**
     * @return the acridLevelName
     */
    public String getAcridLevelName() {
        return acridLevelName;
    }

    /**
     * @param acridLevelName the acridLevelName to set
     */
    public void setAcridLevelName(String acridLevelName) {
        this.acridLevelName = acridLevelName;
    }
}
