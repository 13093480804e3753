// Stand-in for the platform's bill conversion rule.
package kd.bos.entity.botp;

import kd.bos.dataentity.entity.LocaleString;

public class ConvertRuleElement {

    private String id;
    private LocaleString name;
    private String sourceEntityNumber;
    private String targetEntityNumber;
    private boolean enabled;
    private boolean defRule;
    private LinkEntityPolicy linkEntityPolicy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDefRule() {
        return defRule;
    }

    public void setDefRule(boolean defRule) {
        this.defRule = defRule;
    }

    public LinkEntityPolicy getLinkEntityPolicy() {
        return linkEntityPolicy;
    }

    public void setLinkEntityPolicy(LinkEntityPolicy linkEntityPolicy) {
        this.linkEntityPolicy = linkEntityPolicy;
    }
}
