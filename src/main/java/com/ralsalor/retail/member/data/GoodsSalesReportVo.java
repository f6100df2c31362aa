/*
 * Serializable holder for one goods line of a sales report, carrying the name, style and bar
 * codes, unit price, and net sales quantity and amount. It stores values only and does not compute
 * netAmount from netSales and price.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsSalesReportVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Both net figures are BigDecimal, so they stay exact, and they are null rather than zero
     * until set.
     */
    private BigDecimal netSales;
    private BigDecimal netAmount;
    private String styleCode;
    private String barCode;
    private BigDecimal price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getNetSales() {
        return netSales;
    }

    public void setNetSales(BigDecimal netSales) {
        this.netSales = netSales;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
