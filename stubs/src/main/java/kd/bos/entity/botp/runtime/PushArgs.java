// Stand-in for the platform's push arguments.
package kd.bos.entity.botp.runtime;

import java.util.List;

import kd.bos.entity.datamodel.ListSelectedRow;

public class PushArgs {

    private String sourceEntityNumber;
    private String targetEntityNumber;
    private String ruleId;
    private boolean buildConvReport;
    private boolean showReport;
    private List<ListSelectedRow> selectedRows;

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

    public void setBuildConvReport(boolean buildConvReport) {
        this.buildConvReport = buildConvReport;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public List<ListSelectedRow> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<ListSelectedRow> selectedRows) {
        this.selectedRows = selectedRows;
    }
}
