/*
 * Describes one node's status snapshot: identity and versions, disk and memory figures, CPU
 * details, plugin states, timestamps and app market info. A nested Plugin type holds the version
 * and status for each plugin field. toString prints every field and calls Plugin.toString for the
 * nested ones.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.Map;

public class NodeInfo implements Serializable {
    public String sn;
    public String agent_version; //agent 版本信息
    public String deps_version; //依赖库版本
    public String kernel_local_version; //当前内核版本
    /**
     * String keys to Long values. A null map prints as "null".
     */
    public Map<String, Long> disk; //磁盘使用
    public long mem_free_size; //可用内存

    public int cpu; //CPU核数
    public int container_num; //容器数

    public Plugin dockerd;
    public Plugin minon;
    public Plugin netprog;

    public String extra_info;
    public Map<String, Long> cache_disk;
    public int local_ts;//时间戳
    /**
     * Load values are Doubles, unlike the Long values in the disk maps.
     */
    public Map<String, Double> cpu_load;
    public String miner_version;

    public String app_market_package_name;//应用市场软件包名
    public String app_market_version;//应用市场版本

    public Plugin p2p_deploy;

    /**
     * A non-static inner class, so each Plugin needs an enclosing NodeInfo to create it.
     * Serializing a Plugin also carries that outer object along.
     */
    public class Plugin implements Serializable {
        public String version;
        public int status;

        @Override
        public String toString() {
            return "{" + "version:" + version +
                    ",status:" + status +
                    "}";
        }
    }

    @Override
    public String toString() {
        // A null Plugin field prints "null" instead of its braces.
        return "{" + "sn:" + sn +
                ",agent_version:" + agent_version +
                ",deps_version:" + deps_version +
                ",kernel_local_version:" + kernel_local_version +
                ",disk:" + disk +
                ",mem_free_size:" + mem_free_size +

                ",cpu:" + cpu +
                ",container_num:" + container_num +

                ",dockerd:" + dockerd +
                ",minon:" + minon +
                ",netprog:" + netprog +

                ",extra_info:" + extra_info +
                ",cache_disk:" + cache_disk +
                ",local_ts:" + local_ts +
                ",cpu_load:" + cpu_load +
                ",miner_version:" + miner_version +
                ",app_market_package_name:" + app_market_package_name +
                ",app_market_version:" + app_market_version +
                ",p2p_deploy:" + p2p_deploy +
                "}";
    }
}
