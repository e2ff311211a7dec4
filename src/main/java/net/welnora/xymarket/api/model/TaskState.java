/*
 * Carries a container status report: sn and report_time identify the sender and the moment, and
 * result holds one Container per container with its identity, resource use and limits. report_time
 * is a String, so whoever fills it sets its format. The outer toString formats result through
 * Arrays.toString, which calls each Container's toString and yields "null" for a null array.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 用于上报容器状态信息
 */
public class TaskState implements Serializable {

    public String sn;
    public String report_time;
    public Container[] result;

    /**
     * Like RunStep.StepDetail, Container is a non-static inner class, so an instance needs an
     * enclosing TaskState, as in state.new Container().
     */
    public class Container implements Serializable{
        public int id;				// 容器ID
        public int task_id;			// 任务ID
        public String names;		// docker names
        public String image;		// docker image
        public String version; 	// docker version
        public String command; 	// docker command
        public String created;	// 创建时间
        public String port;		// 端口号
        /**
         * The usage and limit values are doubles with no unit fixed here. A ratio such as
         * mem_usage 256 over mem_limit 1024, giving 0.25, is only meaningful when both use the
         * same unit.
         */
        public double net_rx;		// 收包
        public double net_tx;		// 发包
        public double cpu;			// CPU使用率
        public double mem_usage;	// 内存使用
        public double mem_limit;	// 内存限制
        public double disk_usage;	// 硬盘使用
        public double disk_limit;	// 硬盘限制
        public int is_run;
        public int flow;
        public String uid;
        public String status;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{id:" + id);
            sb.append(",task_id:"+task_id);
            sb.append(",names:"+names);
            sb.append(",image:"+image);
            sb.append(",version:"+version);
            sb.append(",command:"+command);
            sb.append(",created:"+created);
            sb.append(",port:"+port);
            sb.append(",net_rx:"+net_rx);
            sb.append(",net_tx:"+net_tx);
            sb.append(",cpu:"+cpu);
            sb.append(",mem_usage:"+mem_usage);
            sb.append(",mem_limit:"+mem_limit);
            sb.append(",disk_usage:"+disk_usage);
            sb.append(",disk_limit:"+disk_limit);
            sb.append(",is_run:"+is_run);
            sb.append(",flow:"+flow);
            sb.append(",uid:"+uid);
            sb.append(",status:"+status + "}");
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{sn:" + sn);
        sb.append(",result:"+Arrays.toString(result));
        // report_time is printed after result, which differs from the declaration order, so
        // readers of the log should match on key names rather than position.
        sb.append(",report_time:"+report_time+"}");
        return sb.toString();
    }
}
