// Stand-in for the platform's link entity policy of a conversion rule.
package kd.bos.entity.botp;

public class LinkEntityPolicy {

    private String sourceEntryKey;

    public String getSourceEntryKey() {
        return sourceEntryKey;
    }

    public void setSourceEntryKey(String sourceEntryKey) {
        this.sourceEntryKey = sourceEntryKey;
    }
}
