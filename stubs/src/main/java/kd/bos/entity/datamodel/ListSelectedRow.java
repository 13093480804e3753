// Stand-in for the platform's selected list row: a bill, or one entry of it.
package kd.bos.entity.datamodel;

public class ListSelectedRow {

    private final Object primaryKeyValue;
    private Object entryPrimaryKeyValue;
    private String entryEntityKey;

    public ListSelectedRow(Object primaryKeyValue, Boolean selected) {
        this.primaryKeyValue = primaryKeyValue;
    }

    public Object getPrimaryKeyValue() {
        return primaryKeyValue;
    }

    public Object getEntryPrimaryKeyValue() {
        return entryPrimaryKeyValue;
    }

    public void setEntryPrimaryKeyValue(Object entryPrimaryKeyValue) {
        this.entryPrimaryKeyValue = entryPrimaryKeyValue;
    }

    public String getEntryEntityKey() {
        return entryEntityKey;
    }

    public void setEntryEntityKey(String entryEntityKey) {
        this.entryEntityKey = entryEntityKey;
    }
}
