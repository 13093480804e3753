/*
 * Carries one enabled conversion rule back to callers of queryConvertRules: the rule id, its name
 * in the current locale, the source and target entity numbers, and whether it is the default rule.
 * The ApiParam annotations describe each field in the API definition, and the accessors only get
 * and set.
 */
package kd.mpscmm.msbd.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 转换规则信息模型
 * 用于返回转换规则的基本信息
 */
@ApiModel
public class ConvertRuleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "转换规则id")
    private String ruleId;

    @ApiParam(value = "转换规则名称")
    private String ruleName;

    @ApiParam(value = "来源单实体编号")
    private String sourceEntityNumber;

    @ApiParam(value = "目标单实体编号")
    private String targetEntityNumber;

    /**
     * A boxed Boolean that stays null unless set; queryConvertRules always fills it from the
     * rule's isDefRule().
     */
    @ApiParam(value = "是否默认规则")
    private Boolean isDefRule;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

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

    public Boolean getIsDefRule() {
        return isDefRule;
    }

    public void setIsDefRule(Boolean defRule) {
        isDefRule = defRule;
    }
}
