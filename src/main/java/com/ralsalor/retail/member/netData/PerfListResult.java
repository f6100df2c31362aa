/*
 * Response body for the list query. On top of BaseResult it carries a user list, an employee
 * royalties list, per-staff sales records and one total sale amount. Nothing here computes
 * totalSaleAmount from the records, so the total and the list agree only as far as the sender made
 * them agree. Any list is null if the sender left it out.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.app.manage.data.PerformanceVo;
import com.ralsalor.retail.member.data.EmployeeRoyalties;
import com.ralsalor.retail.member.data.UserVo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PerfListResult extends BaseResult {
    private List<UserVo> userList;
    private List<EmployeeRoyalties> employeeRoyaltiesList;
    /**
     * Inside this class the simple name PerformanceVo means the nested class declared below, which
     * shadows the imported type of the same name. This list therefore holds those nested records.
     */
    private List<PerformanceVo> performanceVos;
    /**
     * BigDecimal keeps decimal amounts exact, which double does not. For example, 0.10 stays 0.10
     * instead of becoming a nearby binary value.
     */
    private BigDecimal totalSaleAmount;

    public List<UserVo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserVo> userList) {
        this.userList = userList;
    }

    public List<EmployeeRoyalties> getEmployeeRoyaltiesList() {
        return employeeRoyaltiesList;
    }

    public void setEmployeeRoyaltiesList(List<EmployeeRoyalties> employeeRoyaltiesList) {
        this.employeeRoyaltiesList = employeeRoyaltiesList;
    }

    public List<PerformanceVo> getPerformanceVos() {
        return performanceVos;
    }

    public void setPerformanceVos(List<PerformanceVo> performanceVos) {
        this.performanceVos = performanceVos;
    }

    public BigDecimal getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public void setTotalSaleAmount(BigDecimal totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    /**
     * One staff member's sales in the deduction list.
     */
    public static class PerformanceVo implements Serializable {
        /**
         * A fixed serialVersionUID of 1 lets Java serialization read instances written before
         * compatible field edits. Changing this value makes older serialized forms fail to load.
         */
        private static final long serialVersionUID = 1L;
        private String userId;
        private String staffId;
        private String staffName;
        private BigDecimal netSalesAmount;
        /**
         * netSalesNum is a BigDecimal like netSalesAmount, so a count that is not a whole number
         * passes through unchanged.
         */
        private BigDecimal netSalesNum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public BigDecimal getNetSalesAmount() {
            return netSalesAmount;
        }

        public void setNetSalesAmount(BigDecimal netSalesAmount) {
            this.netSalesAmount = netSalesAmount;
        }

        public BigDecimal getNetSalesNum() {
            return netSalesNum;
        }

        public void setNetSalesNum(BigDecimal netSalesNum) {
            this.netSalesNum = netSalesNum;
        }
    }
}
