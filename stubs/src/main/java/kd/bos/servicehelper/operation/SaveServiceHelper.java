// Stand-in for the platform's persistence: saved objects are kept in memory under their entity number.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;

public class SaveServiceHelper {

    private static final AtomicLong NEXT_ID = new AtomicLong();
    private static final Map<String, List<DynamicObject>> SAVED = new ConcurrentHashMap<>();

    /**
     * Ignores the option and stores every object, unlike the platform's save operation, which
     * validates objects and can reject them.
     */
    public static OperationResult saveOperate(String number, DynamicObject[] objects, OperateOption option) {
        List<Object> ids = new ArrayList<>();
        for (DynamicObject object : objects) {
            Long id = NEXT_ID.incrementAndGet();
            object.set("id", id);
            SAVED.computeIfAbsent(number, key -> new CopyOnWriteArrayList<>()).add(object);
            ids.add(id);
        }
        return new OperationResult(ids, ids.size() + " " + number + " saved");
    }

    public static List<DynamicObject> saved(String number) {
        return SAVED.getOrDefault(number, new ArrayList<>());
    }
}
