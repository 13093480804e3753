// Stand-in for the platform's push result: success, message and the target objects built.
package kd.bos.entity.botp.runtime;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.entity.datamodel.IRefrencedataProvider;

public class ConvertOperationResult {

    private final boolean success;
    private final String message;
    private final List<DynamicObject> targets;

    public ConvertOperationResult(boolean success, String message, List<DynamicObject> targets) {
        this.success = success;
        this.message = message;
        this.targets = targets;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DynamicObject> loadTargetDataObjects(IRefrencedataProvider provider, IDataEntityType type) {
        DynamicObject[] objects = targets.toArray(new DynamicObject[0]);
        provider.fillReferenceData(objects, type);
        return new ArrayList<>(targets);
    }
}
