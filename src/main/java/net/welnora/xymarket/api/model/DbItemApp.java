/*
 * Stores one app record in ObjectBox: names, file location, package, versions, a core flag, a
 * state code and two timestamps. Each setter returns the same object so calls can be chained.
 * DbItemAppCursor reads these getters when it writes the record and hands the assigned id back
 * through setId. DbItemApp_ and MyObjectBox describe the same fields to the store, so any field
 * added or renamed here must also change there.
 */
package net.welnora.xymarket.api.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.util.Date;

@Entity
public class DbItemApp extends DbItem {
    /**
     * An id of 0 marks an object not yet stored. ObjectBox assigns a new id on put, and the cursor
     * writes that id back here.
     */
    @Id
    private long id;
    /**
     * Indexed in the store model under index id 1, so queries on name can use the index.
     */
    @Index
    private String name;
    private String fileName;
    private String filePath;
    private String packageName;
    private String versionName;
    private String lastVersionName;
    private boolean core;
    private int versionCode;
    private int state;
    /**
     * Both dates are stored as epoch milliseconds. A null date is left out of the record rather
     * than written as 0.
     */
    private Date startTime;
    private Date installTime;

    /**
     * MyObjectBox sets USE_NO_ARG_CONSTRUCTOR, so the store builds objects through this
     * constructor when reading. Removing it breaks loading.
     */
    public DbItemApp() {
    }

    public DbItemApp(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public DbItemApp setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public DbItemApp setName(String name) {
        this.name = name;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public DbItemApp setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public DbItemApp setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public DbItemApp setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public DbItemApp setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getLastVersionName() {
        return lastVersionName;
    }

    public DbItemApp setLastVersionName(String lastVersionName) {
        this.lastVersionName = lastVersionName;
        return this;
    }

    /**
     * Stored as 1 for true and 0 for false.
     */
    public boolean getCore() {
        return core;
    }

    public DbItemApp setCore(boolean core) {
        this.core = core;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DbItemApp setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public int getState() {
        return state;
    }

    public DbItemApp setState(int state) {
        this.state = state;
        return this;
    }

    public Date getStartTime() {
        return startTime;
    }

    public DbItemApp setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public Date getInstallTime() {
        return installTime;
    }

    public DbItemApp setInstallTime(Date installTime) {
        this.installTime = installTime;
        return this;
    }

    /**
     * Prints the fields in declaration order. A null string or date shows as "null", and a date is
     * printed through Date.toString.
     */
    @Override
    public String toString() {
        return "{id:" + id +
                ",name:" + name +
                ",fileName:" + fileName +
                ",filePath:" + filePath +
                ",packageName:" + packageName +
                ",versionName:" + versionName +
                ",lastVersionName:" + lastVersionName +
                ",core:" + core +
                ",versionCode:" + versionCode +
                ",state:" + state +
                ",startTime:" + startTime +
                ",installTime:" + installTime +
                "}";
    }
}
