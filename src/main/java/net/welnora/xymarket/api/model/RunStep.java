/*
 * Holds one device's report of task results and execution steps: sn identifies the reporter and
 * detail carries one StepDetail per reported step. Both toString methods render brace-wrapped
 * key:value text for logging, and the outer one delegates to each detail through Arrays.toString.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 上报任务结果和执行过程
 */
public class RunStep implements Serializable {
    public String sn;
    public StepDetail[] detail;

    /**
     * StepDetail is a non-static inner class, so creating one needs an enclosing RunStep instance,
     * as in run.new StepDetail().
     */
    public class StepDetail implements Serializable{
        public int id;			// 任务ID, default 0
        public String task_type;// 任务类型
        public int status;		// process: 任务执行流程, default 0
        public int step;		// step: 子步骤, 默认0
        public int code;		// 返回码,  default 0
        public int cost;		// 耗时, default 0
        public String message;	// 异常信息
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{id:" + id);
            sb.append(",task_type:" + task_type);
            sb.append(",status:" + status);
            sb.append(",step:" + step);
            sb.append(",code:" + code);
            sb.append(",cost:" + cost);
            sb.append(",message:" + message + "}");
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{sn:" + sn);
        // Arrays.toString prints "null" for a null detail array and "[]" for an empty one, so no
        // null check is needed here.
        sb.append(",detail:" + Arrays.toString(detail) + "}");
        return sb.toString();
    }
}
