/*
 * Carries a server reply listing tasks to run: code and message describe the outcome and task_list
 * holds one Task per job. Each Task has app identity, package download data and resource limits.
 * Every Task field starts at a fixed default (0, -1, "" or false), so a Task whose field was never
 * set reads that default rather than null. The outer toString prints task_list through List's own
 * toString, which calls each Task's toString in order.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用来封装任务list
 */
public class TaskAction implements Serializable {

    public int code;   //返回码
    public String message; // 附加错误信息
    public List<Task> task_list;

    /**
     * Task is static nested, so it can be created without a TaskAction instance, unlike
     * RunStep.StepDetail.
     */
    public static class Task implements Serializable{
        public int seq= 0; 		// 执行顺序Id default 0
        public String name  = ""; 	// default ""
        public int apk_id = 0; 	// default 0
        /**
         * action, source_from and max_cpu default to -1 while the other int fields default to 0,
         * so a 0 in these three was set explicitly rather than left at its default.
         */
        public int action = -1; 	// default -1

        public String package_name = ""; 	// default ""
        public String version_name = ""; 	// default ""
        public int version_code = 0; 	// default 0
        public int apk_size = 0; 		// default 0
        public String file_name = "";	// default ""
        public String apk_md5 = "";		// default ""
        public String apk_url = ""; 		// default ""
        public int source_from = -1;	// default -1

        /**
         * max_flow, max_disk and max_mem are strings while max_cpu is an int, so nothing here
         * parses or checks any units those strings carry.
         */
        public String max_flow = ""; 	// default ""
        public int max_cpu = -1; 		// default -1
        public String max_disk = "";  // default ""
        public String max_mem = ""; 	// default ""
        /**
         * restrict is stored apart from dls and uls, and nothing in this class ties the flag to
         * whether those two strings are filled.
         */
        public boolean restrict = false; 		// 是否限速 // default false
        public String dls = ""; 			// 下载限速  default ""
        public String uls = ""; 			// 上传限速  default ""
        public String app_name = ""; 	// default ""

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{seq:" + seq);
            sb.append(",name:"+name);
            sb.append(",apk_id:"+apk_id);
            sb.append(",action:"+action);
            sb.append(",package_name:"+package_name);
            sb.append(",version_name:"+version_name);
            sb.append(",version_code:"+version_code);
            sb.append(",apk_size:"+apk_size);
            sb.append(",file_name:"+file_name);
            sb.append(",apk_md5:"+apk_md5);
            sb.append(",apk_url:"+apk_url);
            sb.append(",source_from:"+source_from);
            sb.append(",max_flow:"+max_flow);
            sb.append(",max_cpu:"+max_cpu);
            sb.append(",max_disk:" + max_disk);
            sb.append(",max_mem:"+max_mem);
            sb.append(",restrict:" + restrict);
            sb.append(",dls:" + dls);
            sb.append(",uls:" + uls);
            sb.append(",app_name:" + app_name + "}");
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{code:" + code);
        sb.append(",message:"+message);
        // A null task_list prints as "null", because string concatenation turns a null reference
        // into that text.
        sb.append(",task_list:"+task_list + "}");
        return sb.toString();
    }

}
