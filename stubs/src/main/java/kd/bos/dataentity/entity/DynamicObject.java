// Stand-in for the platform's data object: its type and named values.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityType;

public class DynamicObject {

    private final IDataEntityType dataEntityType;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(IDataEntityType dataEntityType) {
        this.dataEntityType = dataEntityType;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
