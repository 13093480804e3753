// Stand-in for the platform's bill conversion engine: one target object for each source bill.
package kd.bos.servicehelper.botp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.datamodel.ListSelectedRow;

public class ConvertServiceHelper {

    /**
     * Checks only that a matching enabled rule exists, with a null rule id meaning the default
     * rule. Unlike the platform engine, it copies no fields through the rule's mappings and
     * records only bill ids and entry rows.
     */
    public static ConvertOperationResult push(PushArgs args) {
        String source = args.getSourceEntityNumber();
        String target = args.getTargetEntityNumber();
        boolean ruleFound = ConvertMetaServiceHelper.loadRules(source, target).stream()
                .anyMatch(rule -> rule.isEnabled()
                        && (args.getRuleId() == null ? rule.isDefRule() : rule.getId().equals(args.getRuleId())));
        if (!ruleFound) {
            String which = args.getRuleId() == null ? "default rule" : "rule " + args.getRuleId();
            return new ConvertOperationResult(false,
                    "No enabled conversion " + which + " from " + source + " to " + target, new ArrayList<>());
        }

        // One target for each distinct source bill, in the order given, holding its selected entries.
        Map<Object, DynamicObject> targets = new LinkedHashMap<>();
        for (ListSelectedRow row : args.getSelectedRows()) {
            DynamicObject bill = targets.computeIfAbsent(row.getPrimaryKeyValue(), billId -> {
                DynamicObject object = new DynamicObject(EntityMetadataCache.getDataEntityType(target));
                object.set("sourceBillId", billId);
                object.set("sourceEntries", new ArrayList<Map<String, Object>>());
                return object;
            });
            if (row.getEntryPrimaryKeyValue() != null) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("entryEntityKey", row.getEntryEntityKey());
                entry.put("entryId", row.getEntryPrimaryKeyValue());
                ((List<Map<String, Object>>) bill.get("sourceEntries")).add(entry);
            }
        }
        return new ConvertOperationResult(true, null, new ArrayList<>(targets.values()));
    }
}
