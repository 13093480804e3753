// Stand-in for the platform's conversion rule metadata: the rules are held in memory.
package kd.bos.servicehelper.botp;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.bos.entity.botp.ConvertRuleElement;

public class ConvertMetaServiceHelper {

    private static final List<ConvertRuleElement> RULES = new CopyOnWriteArrayList<>();

    public static void addRule(ConvertRuleElement rule) {
        RULES.add(rule);
    }

    public static List<ConvertRuleElement> loadRules(String sourceEntityNumber, String targetEntityNumber) {
        return RULES.stream()
                .filter(rule -> Objects.equals(rule.getSourceEntityNumber(), sourceEntityNumber)
                        && Objects.equals(rule.getTargetEntityNumber(), targetEntityNumber))
                .collect(Collectors.toList());
    }

    public static ConvertRuleElement loadRule(String id) {
        return RULES.stream().filter(rule -> rule.getId().equals(id)).findFirst().orElse(null);
    }
}
