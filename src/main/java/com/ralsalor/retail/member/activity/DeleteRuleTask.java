/*
 * Deletes one rule of a reduce promotion by posting operateType "del" to
 * salesMatchRuleMinus/saveRule. It goes through SalesItemDeleteTask, which also receives the rule,
 * the item and the screen's ruleAdapter.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesMatchRuleMinusVo;
import com.ralsalor.retail.member.netData.ReduceItemSaveRequestData;

/** Takes a rule out of its cut promotion (operateType "del"). */
class DeleteRuleTask extends SalesItemDeleteTask {

    DeleteRuleTask(NewReduceActivity screen, SalesMatchRuleMinusVo rule, SalesInfoVo item) {
        super(screen, API + "salesMatchRuleMinus/saveRule", request(rule, item), rule, item, screen.ruleAdapter);
    }

    private static ReduceItemSaveRequestData request(SalesMatchRuleMinusVo rule, SalesInfoVo item) {
        ReduceItemSaveRequestData data = new ReduceItemSaveRequestData();
        data.setOperateType("del");
        // The salesId slot carries the item's own rule id, not the promotion's id; the amount
        // condition and the reduction are sent as stored.
        data.setSalesId(item.getSalesMatchRuleMinusId());
        data.setAmountCondition(item.getSumPrice());
        data.setReduce(item.getReduce());
        return data;
    }
}
