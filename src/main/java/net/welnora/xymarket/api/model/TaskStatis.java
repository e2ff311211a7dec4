/*
 * Holds one periodic performance report: device-wide memory and CPU totals, plus one StatisAppData
 * per tracked app with its own memory, flow, disk and CPU use. Each per-app entry carries task_id,
 * apk_id and package identity, so it can be matched to its task. Both toString methods render
 * brace-wrapped key:value text, and the outer one prints statis_list through List's toString.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 性能统计数据
 */
public class TaskStatis implements Serializable {

    public String sn;
    public String version;
    /**
     * The memory totals are longs, so counts above 2^31 fit. A usage share needs a cast to double
     * before dividing: 512 of 2048 gives 0.25, while plain long division would give 0.
     */
    public long total_usage_mem;    //内存使用总量
    public long total_mem;            //	内存总量
    public double total_usage_cpu;    //	CPU使用率
    public List<StatisAppData> statis_list;

    public static class StatisAppData implements Serializable {
        public int task_id;                  //TASK id
        public int apk_id;                    //APK id
        public int source_from;
        public String package_name;        //包名
        public String version_name;        //版本名字
        public int version_code;            //版本号
        public long usage_mem;            //内存
        public long usage_flow;            //流量
        public long usage_disk;            //缓存使用大小
        public double usage_cpu;            //cpu使用率

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{task_id:" + task_id);
            sb.append(",apk_id:" + apk_id);
            sb.append(",source_from:" + source_from);
            sb.append(",package_name:" + package_name);
            sb.append(",version_name:" + version_name);
            sb.append(",version_code:" + version_code);
            sb.append(",usage_mem:" + usage_mem);
            sb.append(",usage_flow:" + usage_flow);
            sb.append(",usage_cpu:" + usage_cpu);
            // usage_disk is printed after usage_cpu, which is not declaration order, so anything
            // reading these logs should key on names rather than position.
            sb.append(",usage_disk:" + usage_disk + "}");
            return sb.toString();
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{sn:" + sn);
        sb.append(",version:" + version);
        sb.append(",total_usage_mem:" + total_usage_mem);
        sb.append(",total_mem:" + total_mem);
        sb.append(",total_usage_cpu:" + total_usage_cpu);
        // A null statis_list prints as "statis_list:null".
        sb.append(",statis_list:" + statis_list + "}");
        return sb.toString();
    }

}
