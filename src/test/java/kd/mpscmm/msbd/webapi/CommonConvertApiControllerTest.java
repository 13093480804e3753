/*
 * Runs CommonConvertApiController against the in-memory stubs. Four rules are registered once for
 * the class, and each test pushes from src to tgt through the helpers. Each test then checks the
 * returned CustomApiResult and what SaveServiceHelper stored under "tgt". Rules and saved objects
 * are static and never cleared, so each test sees the saves of tests that ran before it, in any
 * order. That is why counts are taken as a difference and entry keys are read from the newest save
 * only.
 */
package kd.mpscmm.msbd.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.LinkEntityPolicy;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.botp.ConvertMetaServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mpscmm.msbd.webapi.model.ConvertRuleInfo;
import kd.mpscmm.msbd.webapi.model.PushBillRequest;
import kd.mpscmm.msbd.webapi.model.QueryRuleRequest;
import kd.mpscmm.msbd.webapi.model.SourceBillInfo;

class CommonConvertApiControllerTest {

    private final CommonConvertApiController controller = new CommonConvertApiController();

    @BeforeAll
    static void addRules() {
        // Only "def" and "entry" are enabled rules from src to tgt, because "off" is disabled and
        // "other" has another target. "def" is the only default rule, so a push with no rule id
        // resolves to it.
        addRule("def", "src", "tgt", true, true, null);
        addRule("entry", "src", "tgt", true, false, "ruleentry");
        addRule("off", "src", "tgt", false, false, null);
        addRule("other", "src", "elsewhere", true, true, null);
    }

    private static void addRule(String id, String source, String target, boolean enabled, boolean def, String entryKey) {
        ConvertRuleElement rule = new ConvertRuleElement();
        rule.setId(id);
        rule.setName(new LocaleString("rule " + id));
        rule.setSourceEntityNumber(source);
        rule.setTargetEntityNumber(target);
        rule.setEnabled(enabled);
        rule.setDefRule(def);
        LinkEntityPolicy policy = new LinkEntityPolicy();
        policy.setSourceEntryKey(entryKey);
        rule.setLinkEntityPolicy(policy);
        ConvertMetaServiceHelper.addRule(rule);
    }

    private static SourceBillInfo bill(Object billId, Object... entryIds) {
        SourceBillInfo bill = new SourceBillInfo();
        bill.setBillId(billId);
        bill.setEntryIds(Arrays.asList(entryIds));
        return bill;
    }

    private CustomApiResult<List<Object>> push(String ruleId, String entryKey, SourceBillInfo... bills) {
        PushBillRequest request = new PushBillRequest();
        request.setSourceEntityNumber("src");
        request.setTargetEntityNumber("tgt");
        request.setRuleId(ruleId);
        request.setSourceEntryEntityKey(entryKey);
        request.setSourceBills(Arrays.asList(bills));
        return controller.pushConvertBill(request);
    }

    /**
     * Reads the first source entry of the newest object saved under tgt, so the push just made
     * must have carried at least one entry id, or get(0) throws.
     */
    private static Object entryKeyOfLastSaved() {
        List<DynamicObject> saved = SaveServiceHelper.saved("tgt");
        List<?> entries = (List<?>) saved.get(saved.size() - 1).get("sourceEntries");
        return ((Map<?, ?>) entries.get(0)).get("entryEntityKey");
    }

    @Test
    void queryConvertRulesReturnsTheEnabledRulesOfThePair() {
        QueryRuleRequest request = new QueryRuleRequest();
        request.setSourceEntityNumber("src");
        request.setTargetEntityNumber("tgt");
        CustomApiResult<List<ConvertRuleInfo>> result = controller.queryConvertRules(request);

        assertTrue(result.getStatus());
        // The stub keeps rules in a list in registration order, so "def" comes first and "entry"
        // second.
        assertEquals(2, result.getData().size());
        ConvertRuleInfo first = result.getData().get(0);
        assertEquals("def", first.getRuleId());
        assertEquals("rule def", first.getRuleName());
        assertEquals("src", first.getSourceEntityNumber());
        assertEquals("tgt", first.getTargetEntityNumber());
        assertTrue(first.getIsDefRule());
        assertEquals("entry", result.getData().get(1).getRuleId());
        assertFalse(result.getData().get(1).getIsDefRule());
    }

    @Test
    void pushConvertBillSavesOneTargetForEachBill() {
        // Read first, because other tests also save under tgt.
        int before = SaveServiceHelper.saved("tgt").size();
        // Bill 100L has entries 1 and "2", and bill "200" has none. The asserts expect "200" to
        // arrive as the Long 200, and a bill with no entries to still get its own target, so there
        // are two targets in all.
        CustomApiResult<List<Object>> result = push(null, null, bill(100L, 1, "2"), bill("200"));

        assertTrue(result.getStatus());
        List<DynamicObject> saved = SaveServiceHelper.saved("tgt");
        assertEquals(before + 2, saved.size());
        assertEquals(Arrays.asList(saved.get(before).get("id"), saved.get(before + 1).get("id")), result.getData());
        assertEquals(100L, saved.get(before).get("sourceBillId"));
        assertEquals(2, ((List<?>) saved.get(before).get("sourceEntries")).size());
        assertEquals(200L, saved.get(before + 1).get("sourceBillId"));
    }

    @Test
    void entryKeyComesFromTheRuleOnlyWhenTheRequestHasNone() {
        // A blank key counts as none, so " " falls back to the rule's "ruleentry". A non-blank
        // request key wins over the rule's key. With no rule id, the default rule "def" has a null
        // key, so the entry key stays null.
        assertTrue(push("entry", " ", bill(1, 11)).getStatus());
        assertEquals("ruleentry", entryKeyOfLastSaved());
        assertTrue(push("entry", "requestentry", bill(1, 11)).getStatus());
        assertEquals("requestentry", entryKeyOfLastSaved());
        assertTrue(push(null, null, bill(1, 11)).getStatus());
        assertEquals(null, entryKeyOfLastSaved());
    }

    @Test
    void failedOrEmptyPushSavesNothing() {
        int before = SaveServiceHelper.saved("tgt").size();
        CustomApiResult<List<Object>> unknown = push("nosuchrule", null, bill(1));
        assertFalse(unknown.getStatus());
        assertEquals("No enabled conversion rule nosuchrule from src to tgt", unknown.getMessage());
        // "off" exists for this pair but is disabled, so it fails like an unknown id.
        assertFalse(push("off", null, bill(1)).getStatus());

        // With no bills the stub engine still succeeds, since "def" matches, but it yields no
        // targets. The failure and its message come from the controller itself.
        CustomApiResult<List<Object>> empty = push(null, null);
        assertFalse(empty.getStatus());
        assertEquals("下推未生成目标单据", empty.getMessage());
        assertEquals(before, SaveServiceHelper.saved("tgt").size());
    }

    @Test
    void billIdThatIsNoNumberFails() {
        // "abc" cannot become a Long. The expected message is the text of Java's
        // NumberFormatException, which the controller returns as its result message.
        CustomApiResult<List<Object>> result = push(null, null, bill("abc"));
        assertFalse(result.getStatus());
        assertEquals("For input string: \"abc\"", result.getMessage());
    }
}
