// Stand-in for the platform's metadata cache: one type for each entity number.
package kd.bos.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String number) {
        return TYPES.computeIfAbsent(number, MainEntityType::new);
    }
}
