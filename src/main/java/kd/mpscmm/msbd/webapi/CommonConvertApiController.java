/*
 * Exposes two OpenAPI POST endpoints under commonConvert. queryConvertRules loads the conversion
 * rules between a source and a target entity and returns the enabled ones as ConvertRuleInfo.
 * pushConvertBill takes these steps in order: it turns the request's source bills into selected
 * rows, pushes them through the conversion service, loads the generated target bills with their
 * references filled, and saves them, returning the saved primary keys. Both endpoints catch any
 * exception and report it as status false with the exception message instead of throwing.
 * buildSelectedRows, toLong and buildPushErrorMsg serve only pushConvertBill.
 */
package kd.mpscmm.msbd.webapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.datamodel.IRefrencedataProvider;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.botp.ConvertMetaServiceHelper;
import kd.bos.servicehelper.botp.ConvertServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mpscmm.msbd.webapi.model.ConvertRuleInfo;
import kd.mpscmm.msbd.webapi.model.PushBillRequest;
import kd.mpscmm.msbd.webapi.model.QueryRuleRequest;
import kd.mpscmm.msbd.webapi.model.SourceBillInfo;

/**
 * 公共单据转换API Controller
 * 提供单据转换规则查询和下推生成单据功能
 */
@ApiController(value = "msbd", desc = "公共单据转换接口")
@ApiMapping(value = "commonConvert")
public class CommonConvertApiController implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Shared by the catch blocks of both endpoints, so every unexpected failure is logged with its
     * stack trace before being turned into a failed result.
     */
    private static final Log log = LogFactory.getLog(CommonConvertApiController.class);

    /**
     * 查询可用的单据转换规则
     *
     * @param request 请求参数
     * @return 转换规则列表
     */
    @ApiPostMapping(value = "queryConvertRules", desc = "查询可用的单据转换规则")
    public CustomApiResult<@ApiResponseBody("转换规则列表") List<ConvertRuleInfo>> queryConvertRules(
            @ApiParam(value = "查询转换规则请求参数", required = true) QueryRuleRequest request) {
        CustomApiResult<List<ConvertRuleInfo>> result = new CustomApiResult<>();
        try {
            // 加载转换规则
            List<ConvertRuleElement> rules = ConvertMetaServiceHelper.loadRules(
                    request.getSourceEntityNumber(),
                    request.getTargetEntityNumber());

            // 过滤可用的规则并整理返回数据
            List<ConvertRuleInfo> ruleList = new ArrayList<>();
            // A null or empty rule list from loadRules is not an error: the call still ends with
            // status true and an empty data list.
            if (rules != null && !rules.isEmpty()) {
                for (ConvertRuleElement rule : rules) {
                    // 过滤已禁用的规则
                    if (!rule.isEnabled()) {
                        // Disabled rules are dropped, so a source and target pair whose rules are
                        // all disabled also yields an empty list with status true.
                        continue;
                    }
                    ConvertRuleInfo ruleInfo = new ConvertRuleInfo();
                    ruleInfo.setRuleId(rule.getId());
                    ruleInfo.setRuleName(rule.getName().getLocaleValue());
                    ruleInfo.setSourceEntityNumber(rule.getSourceEntityNumber());
                    ruleInfo.setTargetEntityNumber(rule.getTargetEntityNumber());
                    ruleInfo.setIsDefRule(rule.isDefRule());
                    ruleList.add(ruleInfo);
                }
            }

            result.setStatus(true);
            result.setData(ruleList);
        } catch (Exception e) {
            // Any exception, including one from a null request, ends here with status false and
            // the exception's message, which can itself be null.
            log.error("查询转换规则异常", e);
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 下推生成并保存下游单据
     *
     * @param request 请求参数
     * @return 保存成功的单据ID列表
     */
    @ApiPostMapping(value = "pushConvertBill", desc = "下推生成并保存下游单")
    public CustomApiResult<@ApiResponseBody("保存成功的下游单id列表") List<Object>> pushConvertBill(
            @ApiParam(value = "下推生成下游单请求参数", required = true) PushBillRequest request) {
        CustomApiResult<List<Object>> result = new CustomApiResult<>();
        try {
            // 构建下推参数
            PushArgs pushArgs = new PushArgs();
            pushArgs.setSourceEntityNumber(request.getSourceEntityNumber());
            pushArgs.setTargetEntityNumber(request.getTargetEntityNumber());
            pushArgs.setBuildConvReport(true);
            pushArgs.setShowReport(true);

            // 设置转换规则ID
            if (StringUtils.isNotBlank(request.getRuleId())) {
                pushArgs.setRuleId(request.getRuleId());
            }

            // 处理分录级别下推
            String sourceEntryEntityKey = request.getSourceEntryEntityKey();
            // An entry key given in the request always wins. The rule is consulted only when the
            // key is blank and a ruleId is given; for example, key "" and ruleId "R1" take the key
            // from loadRule("R1").getLinkEntityPolicy().getSourceEntryKey().
            if (StringUtils.isBlank(sourceEntryEntityKey) && StringUtils.isNotBlank(request.getRuleId())) {
                // 从转换规则中获取源单分录实体标识
                ConvertRuleElement ruleElement = ConvertMetaServiceHelper.loadRule(request.getRuleId());
                // If the rule is not found or has no link entity policy, the key stays blank and
                // buildSelectedRows sets no entry entity key on its rows.
                if (ruleElement != null && ruleElement.getLinkEntityPolicy() != null) {
                    sourceEntryEntityKey = ruleElement.getLinkEntityPolicy().getSourceEntryKey();
                }
            }

            // 构建选中的源单数据
            List<ListSelectedRow> selectedRows = buildSelectedRows(request.getSourceBills(), sourceEntryEntityKey);
            pushArgs.setSelectedRows(selectedRows);

            // 调用下推接口生成下游单据
            ConvertOperationResult pushResult = ConvertServiceHelper.push(pushArgs);
            // A failed push returns at once with the text from buildPushErrorMsg, which is empty
            // when the push result carries no message.
            if (!pushResult.isSuccess()) {
                result.setStatus(false);
                result.setMessage(buildPushErrorMsg(pushResult));
                return result;
            }

            // 加载目标单据数据
            MainEntityType targetMainType = EntityMetadataCache.getDataEntityType(request.getTargetEntityNumber());
            // 创建数据提供者用于填充引用数据
            IRefrencedataProvider refDataProvider = new IRefrencedataProvider() {
                @Override
                public void fillReferenceData(Object[] dataEntitys, IDataEntityType dataType) {
                    BusinessDataServiceHelper.loadRefence(dataEntitys, dataType);
                }
            };
            List<DynamicObject> targetBills = pushResult.loadTargetDataObjects(refDataProvider, targetMainType);
            // A successful push that produced no target objects is still reported as a failure,
            // with a localized message.
            if (targetBills == null || targetBills.isEmpty()) {
                result.setStatus(false);
                result.setMessage(ResManager.loadKDString("下推未生成目标单据", "CommonConvertApiController_1", "mpscmm-msbd-webapi"));
                return result;
            }

            // 保存目标单据
            // 设置操作参数，关闭严格校验
            OperateOption option = OperateOption.create();
            // Both flags are passed to the save operation as string variables ("false"), not as
            // booleans.
            option.setVariableValue("isStrict", String.valueOf(Boolean.FALSE));
            option.setVariableValue("WF", String.valueOf(false));
            OperationResult saveResult = SaveServiceHelper.saveOperate(request.getTargetEntityNumber(),
                    targetBills.toArray(new DynamicObject[0]), option);
            // Success needs at least one saved primary key. If only some bills save, status is
            // true and data holds only the keys that saved.
            if (saveResult != null && saveResult.getSuccessPkIds() != null && !saveResult.getSuccessPkIds().isEmpty()) {
                result.setStatus(true);
                result.setData(saveResult.getSuccessPkIds());
            } else {
                // The localized fallback text is used only when saveResult itself is null;
                // otherwise its own message is returned as is.
                result.setStatus(false);
                result.setMessage(
                        saveResult != null ? saveResult.getMessage() : ResManager.loadKDString("保存失败", "CommonConvertApiController_2", "mpscmm-msbd-webapi"));
            }
        } catch (Exception e) {
            log.error("下推生成下游单异常", e);
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 构建选中的源单行数据
     *
     * @param sourceBills         来源单信息列表
     * @param sourceEntryEntityKey 来源单分录实体标识
     * @return 选中行列表
     */
    private List<ListSelectedRow> buildSelectedRows(List<SourceBillInfo> sourceBills, String sourceEntryEntityKey) {
        // Never returns null: null or empty sourceBills give an empty list, which is then handed
        // to the push as is.
        List<ListSelectedRow> selectedRows = new ArrayList<>();
        if (sourceBills == null || sourceBills.isEmpty()) {
            return selectedRows;
        }

        for (SourceBillInfo billInfo : sourceBills) {
            List<Object> entryIds = billInfo.getEntryIds();
            // Example: bill 100 with entries [1, 2] gives rows (100, 1) and (100, 2); bill 200
            // without entries gives one whole-bill row (200).
            if (entryIds != null && !entryIds.isEmpty()) {
                // 分录级别下推，每个分录生成一行
                for (Object entryId : entryIds) {
                    // The bill id is converted again for every entry; a null billId makes toLong
                    // throw, and the exception reaches the catch in pushConvertBill.
                    ListSelectedRow row = new ListSelectedRow(toLong(billInfo.getBillId()), Boolean.TRUE);
                    row.setEntryPrimaryKeyValue(toLong(entryId));
                    if (StringUtils.isNotBlank(sourceEntryEntityKey)) {
                        row.setEntryEntityKey(sourceEntryEntityKey);
                    }
                    selectedRows.add(row);
                }
            } else {
                // 整单下推
                ListSelectedRow row = new ListSelectedRow(toLong(billInfo.getBillId()), Boolean.TRUE);
                selectedRows.add(row);
            }
        }
        return selectedRows;
    }

    /**
     * 将Object转换为Long类型
     * 
     * @param obj Object对象
     * @return Long值
     */
    private Long toLong(Object obj) {
        // Long values pass through unchanged; anything else goes through toString and
        // Long.valueOf, so Integer 5 or "5" become 5L, while "5.0" or text throws
        // NumberFormatException and null throws NullPointerException, both caught by
        // pushConvertBill.
        if (obj instanceof Long) {
            return (Long) obj;
        }
        return Long.valueOf(obj.toString());
    }

    /**
     * 构建下推错误信息
     *
     * @param pushResult 下推结果
     * @return 错误信息
     */
    private String buildPushErrorMsg(ConvertOperationResult pushResult) {
        // Returns the push message, or an empty string when that message is blank.
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(pushResult.getMessage())) {
            sb.append(pushResult.getMessage());
        }
        return sb.toString();
    }
}
