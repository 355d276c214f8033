// Stand-in for LitePal's LitePalSupport: model base class, saves its simple fields through org.litepal.LitePal
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Arrays;

public abstract class LitePalSupport {
    protected transient long baseObjId;

    // conditions[0] 为 where 语句，其余为参数：先更新匹配的行，没有匹配时插入
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            if (db == null) {
                return false;
            }
            String table = LitePal.table(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field f : LitePal.fields(getClass())) {
                    Object v = f.get(this);
                    if (v == null || v instanceof String) {
                        values.put(f.getName(), (String) v);
                    } else if (v instanceof Boolean) {
                        values.put(f.getName(), (Boolean) v ? 1L : 0L);
                    } else {
                        values.put(f.getName(), ((Number) v).longValue());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (conditions.length > 0 && db.update(table, values, conditions[0],
                    Arrays.copyOfRange(conditions, 1, conditions.length)) > 0) {
                return true;
            }
            // This stub never consults baseObjId: when no condition matches, it always inserts a
            // new row, whereas LitePal saves by updating a record it has already saved.
            baseObjId = db.insert(table, null, values);
            return baseObjId != -1;
        }
    }

    // 清除已保存状态，下次按新记录处理
    public void clearSavedState() {
        baseObjId = 0;
    }
}
