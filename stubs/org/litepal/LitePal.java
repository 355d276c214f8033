// Stand-in for the LitePal ORM: a small working ORM over android.database.sqlite (one table per model class)
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePal {
    private static SQLiteDatabase db;

    // 打开或创建数据库 litepal.db
    public static synchronized void initialize(Context context) {
        if (db != null) {
            db.close();
        }
        // Opens the database at once under the fixed name litepal.db, whereas LitePal's initialize
        // only keeps the context and takes the database name from litepal.xml when the database is
        // first needed.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return db;
    }

    // 保存的字段：非 static、非 transient 的 String/int/long/boolean
    public static List<Field> fields(Class<?> cls) {
        // Only String, int, long and boolean fields are stored, while LitePal itself also maps
        // types such as float, double and Date.
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            Class<?> t = f.getType();
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.getName().equalsIgnoreCase("id")
                    && (t == String.class || t == int.class || t == long.class || t == boolean.class)) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    // 表名为类名小写，首次使用时建表
    public static String table(Class<?> cls) {
        String name = cls.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(cls)) {
            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    // id 最大的一条，没有时为 null
    public static <T> T findLast(Class<T> cls) {
        List<T> list = query(cls, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    // 全部记录，按 id 升序
    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, "id ASC", null);
    }

    // 查询并按列名反射赋值
    private static synchronized <T> List<T> query(Class<T> cls, String order, String limit) {
        List<T> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        try (Cursor c = db.query(table(cls), null, null, null, null, null, order, limit)) {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = fields(cls);
            while (c.moveToNext()) {
                T obj = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(obj, c.getString(i));
                    } else if (t == int.class) {
                        f.setInt(obj, c.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(obj, c.getLong(i));
                    } else {
                        f.setBoolean(obj, c.getInt(i) != 0);
                    }
                }
                if (obj instanceof LitePalSupport) {
                    base.setLong(obj, c.getLong(c.getColumnIndex("id")));
                }
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
