/*
 * Request body for pushConvertBill. The source and target entity numbers name both sides of the
 * push and also pick the target metadata and the entity used for the save; sourceBills becomes the
 * selected rows. ruleId and sourceEntryEntityKey are optional, and the controller uses ruleId to
 * derive the entry key when none is given.
 */
package kd.mpscmm.msbd.webapi.model;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 下推生成下游单请求模型
 */
@ApiModel
public class PushBillRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "来源单实体编号", required = true)
    private String sourceEntityNumber;

    @ApiParam(value = "目标单实体编号", required = true)
    private String targetEntityNumber;

    /**
     * When blank, the push runs with no rule id set, and no entry key can be derived from a rule.
     */
    @ApiParam(value = "单据转换规则id", required = false)
    private String ruleId;

    /**
     * A null or empty list gives no selected rows at all.
     */
    @ApiParam(value = "来源单信息列表，每个元素包含billId和对应的entryIds", required = true)
    private List<SourceBillInfo> sourceBills;

    /**
     * When blank and ruleId is given, the controller takes the key from that rule's link entity
     * policy.
     */
    @ApiParam(value = "来源单分录实体标识", required = false)
    private String sourceEntryEntityKey;

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public void setSourceEntityNumber(String sourceEntityNumber) {
        this.sourceEntityNumber = sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }

    public void setTargetEntityNumber(String targetEntityNumber) {
        this.targetEntityNumber = targetEntityNumber;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public List<SourceBillInfo> getSourceBills() {
        return sourceBills;
    }

    public void setSourceBills(List<SourceBillInfo> sourceBills) {
        this.sourceBills = sourceBills;
    }

    public String getSourceEntryEntityKey() {
        return sourceEntryEntityKey;
    }

    public void setSourceEntryEntityKey(String sourceEntryEntityKey) {
        this.sourceEntryEntityKey = sourceEntryEntityKey;
    }
}
