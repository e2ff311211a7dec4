/*
 * Writes a DbItemApp into the ObjectBox store through two native collect calls. The first call
 * starts the record with four strings. The second call finishes it with the rest and returns the
 * stored id. Property ids are read once from DbItemApp_ into static constants. The returned id is
 * written back onto the entity, so a later put of the same object updates that record.
 */
package net.welnora.xymarket.api.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class DbItemAppCursor extends Cursor<DbItemApp> {
    /**
     * The same getter object that DbItemApp_ exposes, so both sides read the id the same way.
     */
    private static final DbItemApp_.DbItemAppIdGetter ID_GETTER = DbItemApp_.__ID_GETTER;

    private static final int __ID_name = DbItemApp_.name.id;
    private static final int __ID_fileName = DbItemApp_.fileName.id;
    private static final int __ID_filePath = DbItemApp_.filePath.id;
    private static final int __ID_packageName = DbItemApp_.packageName.id;
    private static final int __ID_versionName = DbItemApp_.versionName.id;
    private static final int __ID_lastVersionName = DbItemApp_.lastVersionName.id;
    private static final int __ID_core = DbItemApp_.core.id;
    private static final int __ID_versionCode = DbItemApp_.versionCode.id;
    private static final int __ID_state = DbItemApp_.state.id;
    private static final int __ID_startTime = DbItemApp_.startTime.id;
    private static final int __ID_installTime = DbItemApp_.installTime.id;

    public DbItemAppCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbItemApp_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbItemApp entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DbItemApp entity) {
        String name = entity.getName();
        // A property id of 0 tells collect to skip that slot. A null string is therefore left out
        // of the record instead of being written.
        int __id2 = name != null ? __ID_name : 0;
        String fileName = entity.getFileName();
        int __id3 = fileName != null ? __ID_fileName : 0;
        String filePath = entity.getFilePath();
        int __id4 = filePath != null ? __ID_filePath : 0;
        String packageName = entity.getPackageName();
        int __id5 = packageName != null ? __ID_packageName : 0;

        // PUT_FLAG_FIRST opens the record, and the id argument here is 0. These two calls must
        // stay in order, first then complete.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id3, fileName, __id4, filePath, __id5, packageName);

        String versionName = entity.getVersionName();
        int __id6 = versionName != null ? __ID_versionName : 0;
        String lastVersionName = entity.getLastVersionName();
        int __id7 = lastVersionName != null ? __ID_lastVersionName : 0;

        Date startTime = entity.getStartTime();
        int __id11 = startTime != null ? __ID_startTime : 0;
        Date installTime = entity.getInstallTime();
        int __id12 = installTime != null ? __ID_installTime : 0;

        // PUT_FLAG_COMPLETE closes the record and passes the entity's current id; an id of 0 gets
        // a new one. getTime is called only when the slot id is nonzero, so a null date never
        // throws. Slots that are not used are passed as 0 or null.
        long id2 = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, versionName, __id7, lastVersionName, 0, null, 0, null,
                __id11, __id11 != 0 ? startTime.getTime() : 0, __id12, __id12 != 0 ? installTime.getTime() : 0,
                __ID_versionCode, entity.getVersionCode(), __ID_state, entity.getState(), __ID_core, entity.getCore() ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        // Without this write-back, a second put of the same object would insert a duplicate
        // record.
        entity.setId(id2);

        return id2;
    }


    /**
     * Creates cursors for DbItemApp. DbItemApp_ keeps one instance of it as __CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<DbItemApp> {
        public Cursor<DbItemApp> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbItemAppCursor(tx, cursor, boxStore);
        }
    }
}
