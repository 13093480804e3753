/*
 * Request body for queryConvertRules. Both entity numbers go straight to
 * ConvertMetaServiceHelper.loadRules; the controller itself does no checks on them beyond the
 * required flags on the annotations.
 */
package kd.mpscmm.msbd.webapi.model;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 查询转换规则请求模型
 */
@ApiModel
public class QueryRuleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "来源单实体编号", required = true)
    private String sourceEntityNumber;

    @ApiParam(value = "目标单实体编号", required = true)
    private String targetEntityNumber;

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
}
