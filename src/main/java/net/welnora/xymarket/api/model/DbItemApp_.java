/*
 * Describes DbItemApp to ObjectBox: its names, its entity id, each property's position and model
 * id, the id getter and the cursor factory. The EntityInfo getters just return these static
 * constants. MyObjectBox registers __INSTANCE with the store builder, and DbItemAppCursor reads
 * the property ids from here.
 */
package net.welnora.xymarket.api.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class DbItemApp_ implements EntityInfo<DbItemApp> {
    public static final String __DB_NAME = "DbItemApp";

    /**
     * Must equal the entity id 3 in MyObjectBox.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DbItemApp";

    public static final Class<DbItemApp> __ENTITY_CLASS = DbItemApp.class;

    /**
     * Built during static initialization. The cursor factory then creates a DbItemAppCursor for
     * each store cursor.
     */
    public static final CursorFactory<DbItemApp> __CURSOR_FACTORY = new DbItemAppCursor.Factory();

    @Internal
    static final DbItemAppIdGetter __ID_GETTER = new DbItemAppIdGetter();

    /**
     * Must stay above the Property fields. Statics initialize in text order, so moving it below
     * them would give every Property a null owner.
     */
    public static final DbItemApp_ __INSTANCE = new DbItemApp_();

    /**
     * First argument after the entity is the position in __ALL_PROPERTIES. The next is the model property id and
     * must equal the id in MyObjectBox; for example, name is 5 and state is 9. The true flag marks
     * this as the id property.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * Model id 5 matches the name property in MyObjectBox.
     */
    public static final Property name = new Property(__INSTANCE, 1, 5, String.class, "name");

    public static final Property fileName = new Property(__INSTANCE, 2, 13, String.class, "fileName");

    public static final Property filePath = new Property(__INSTANCE, 3, 14, String.class, "filePath");

    public static final Property packageName = new Property(__INSTANCE, 4, 15, String.class, "packageName");

    public static final Property versionName = new Property(__INSTANCE, 5, 16, String.class, "versionName");

    public static final Property lastVersionName = new Property(__INSTANCE, 6, 17, String.class, "lastVersionName");

    /**
     * Boolean.TYPE and Integer.TYPE mark primitive fields. MyObjectBox flags these as NOT_NULL.
     */
    public static final Property core = new Property(__INSTANCE, 7, 18, Boolean.TYPE, "core");

    public static final Property versionCode = new Property(__INSTANCE, 8, 19, Integer.TYPE, "versionCode");

    /**
     * Here the position and the model id are both 9. They are separate numbers that only happen to
     * match.
     */
    public static final Property state = new Property(__INSTANCE, 9, 9, Integer.TYPE, "state");

    /**
     * Dates map to the store's Date type, kept as milliseconds by the cursor.
     */
    public static final Property startTime = new Property(__INSTANCE, 10, 20, Date.class, "startTime");

    public static final Property installTime = new Property(__INSTANCE, 11, 21, Date.class, "installTime");

    /**
     * Order must follow each property's position argument, 0 through 11.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            fileName,
            filePath,
            packageName,
            versionName,
            lastVersionName,
            core,
            versionCode,
            state,
            startTime,
            installTime
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public static final Property __ID_PROPERTY = id;

    public Class<DbItemApp> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<DbItemApp> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<DbItemApp> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class DbItemAppIdGetter implements IdGetter<DbItemApp> {
        DbItemAppIdGetter() {
        }

        @Override
        public long getId(DbItemApp object) {
            return object.getId();
        }
    }
}
