/*
 * Member record that adds display and card-handling fields to BaseCustomer. Six of them (sexStr,
 * publishCard, changeCard, changeCardFrom, cardNo, password) also take part in the string-key
 * access of get, set, getString and setString, and in cloning. Each key method handles those six
 * keys itself and hands every other key to the base class. Values are read from and written to the
 * fields directly, so typed setters and key-based setters change the same state.
 */
package com.ralsalor.retail.member.data.customer.bo;

import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.bo.base.BaseCustomer;

import java.util.List;

/********************************************************** 
* <p>Description: 会员信息</p> 
***********************************************************/
public class Customer extends BaseCustomer {
    private static final long serialVersionUID = 1L;
    
    /**
     * 男
     */
    public static final Short MALE = 1;
    
    /**
     * 女
     */
    public static final Short FEMALE = 2;
    
    /**
     * Of the fields declared from here down, only the six listed in get/set are reachable by key
     * and copied by doClone. The rest (country, consumption figures, keyword, cards, last consume
     * time) are reachable only through their typed getters and setters.
     */
    private String sexStr;
    
    private String contryId;
    
    private String contryCode;
    
    private Double consumeAmount;
    
    private String keyword;
    
    private List<Card> cards;
    
    private Long lastConsumeTime;
    
    private Double consumeNum;
    
    private String cardNo;
    
    private String publishCard;
    
    private String password;
    
    private String changeCard;
    
    private String changeCardFrom;
    
    public List<Card> getCards() {
        return cards;
    }
    
    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
    
    public String getKeyword() {
        return keyword;
    }
    
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    public String getSexStr() {
        return sexStr;
    }
    
    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }
    
    public String getContryId() {
        return contryId;
    }
    
    public void setContryId(String contryId) {
        this.contryId = contryId;
    }
    
    public String getContryCode() {
        return contryCode;
    }
    
    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }
    
    public Double getConsumeAmount() {
        return consumeAmount;
    }
    
    public void setConsumeAmount(Double consumeAmount) {
        this.consumeAmount = consumeAmount;
    }
    
    public Long getLastConsumeTime() {
        return lastConsumeTime;
    }
    
    public void setLastConsumeTime(Long lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }
    
    public Double getConsumeNum() {
        return consumeNum;
    }
    
    public void setConsumeNum(Double consumeNum) {
        this.consumeNum = consumeNum;
    }
    
    @Override
    public Object cloneBind() {
        
        // Builds an empty Customer and lets doClone copy the base-class state plus the six
        // key-reachable fields into it.
        Customer bean = new Customer();
        doClone(bean);
        return bean;
    }
    
    @Override
    public Object get(String key) {
        
        // The six extra keys are answered from this class's own fields. Any other key goes to
        // BaseCustomer, so base keys still resolve.
        if ("sexStr".equals(key)) {
            return sexStr;
        } else if ("publishCard".equals(key)) {
            return publishCard;
        }else if("changeCardFrom".endsWith(key)){
        	return changeCardFrom;
        }else if("changeCard".equals(key)){
        	return changeCard;
        }else if("cardNo".equals(key)){
        	return cardNo;
        }else if("password".equals(key)){
        	return password;
        }
        else{
            return super.get(key);
        }
    }
    
    @Override
    public void set(String key, Object value) {
        
        // The base class sees every key first, and a matching extra field is then assigned as
        // well. For the six keys, a non-String value fails at the cast with ClassCastException.
        super.set(key, value);
        if ("sexStr".equals(key)) {
            sexStr = (String) value;
        }
        if ("publishCard".equals(key)) {
            publishCard = (String) value;
        }
        if("changeCardFrom".equals(key)){
        	changeCardFrom = (String) value;
        }
        if("changeCard".equals(key)){
        	changeCard = (String) value;
        }
        if("cardNo".equals(key)){
        	cardNo = (String) value;
        }
        if("password".equals(key)){
        	password = (String) value;
        }
    }
    
    @Override
    public String getString(String key) {
    	
    	if ("sexStr".equals(key)) {
            // A stored sex string of 未知 is returned as 男. The field itself keeps 未知, so
            // get("sexStr") returns 未知 while getString("sexStr") returns 男. Any other value, null
            // included, is returned unchanged.
            return "未知".equals(sexStr)?"男":sexStr;
        } else if ("publishCard".equals(key)) {
            return publishCard;
        }else if("changeCardFrom".endsWith(key)){
        	return changeCardFrom;
        }else if("changeCard".equals(key)){
        	return changeCard;
        }else if("cardNo".equals(key)){
        	return cardNo;
        }else if("password".equals(key)){
        	return password;
        }
    	else {
            return super.getString(key);
        }
    }
    
    @Override
    public void setString(String key, String value) {
        
        // Works like set, but the value is already a String, so no cast is needed. The base class
        // again sees the key first.
        super.setString(key, value);
        if ("sexStr".equals(key)) {
            this.sexStr = value;
        }
        if ("publishCard".equals(key)) {
            publishCard = value;
        }
        if("changeCardFrom".equals(key)){
        	changeCardFrom = value;
        }
        if("changeCard".equals(key)){
        	changeCard = value;
        }
        if("cardNo".equals(key)){
        	cardNo = value;
        }
        if("password".equals(key)){
        	password = value;
        }
    }
    
    protected void doClone(Customer customer) {
        
        // Base-class state is copied first, then the six key-reachable fields. The other fields
        // declared in this class are not assigned here.
        super.doClone(customer);
        customer.sexStr = sexStr;
        customer.publishCard=publishCard;
        customer.changeCardFrom = changeCardFrom;
        customer.changeCard = changeCard;
        customer.cardNo = cardNo;
        customer.password = password;
    }
    
    public String getPublishCard() {
        return publishCard;
    }
    
    public void setPublishCard(String publishCard) {
        this.publishCard = publishCard;
    }

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getChangeCard() {
		return changeCard;
	}

	public void setChangeCard(String changeCard) {
		this.changeCard = changeCard;
	}

	public String getChangeCardFrom() {
		return changeCardFrom;
	}

	public void setChangeCardFrom(String changeCardFrom) {
		this.changeCardFrom = changeCardFrom;
	}
    
}
