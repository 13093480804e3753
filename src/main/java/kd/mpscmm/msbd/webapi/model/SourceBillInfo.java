/*
 * Describes one source bill to push, given by its id and optional entry ids. Both are typed
 * Object, and the controller converts each one to Long through toLong.
 */
package kd.mpscmm.msbd.webapi.model;

import java.io.Serializable;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 来源单信息模型
 * 用于描述下推的来源单及其分录
 */
@ApiModel
public class SourceBillInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(value = "来源单id", required = true)
    private Object billId;

    /**
     * Null or empty makes the controller push the whole bill as one selected row; otherwise each
     * id becomes its own row.
     */
    @ApiParam(value = "来源单分录id列表，不传则按整单下推", required = false)
    private List<Object> entryIds;

    public Object getBillId() {
        return billId;
    }

    public void setBillId(Object billId) {
        this.billId = billId;
    }

    public List<Object> getEntryIds() {
        return entryIds;
    }

    public void setEntryIds(List<Object> entryIds) {
        this.entryIds = entryIds;
    }
}
