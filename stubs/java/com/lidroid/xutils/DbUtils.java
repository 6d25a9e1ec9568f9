// Stand-in for xUtils 2's DbUtils (written from its callers): one SQLite database per name,
// opened through android.database.sqlite. An entity class maps to a table (@Table name, else the
// class's simple name) whose columns are the class's own non-static, non-@Transient fields; the
// @Id field is the primary key (an int/long key is assigned by SQLite when it is 0). Values are
// bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	public static class DaoConfig {
		private final Context context;
		private String dbName;
		private int dbVersion = 1;
		private DbUpgradeListener dbUpgradeListener;

		public DaoConfig(Context context) {
			this.context = context;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
			this.dbUpgradeListener = dbUpgradeListener;
		}
	}

	private static final Map<String, DbUtils> opened = new HashMap<String, DbUtils>();

	private final SQLiteDatabase db;
	private boolean allowTransaction;

	private DbUtils(DaoConfig config) {
		db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
		int oldVersion = db.getVersion();
		if (oldVersion != config.dbVersion) {
			if (oldVersion != 0 && config.dbUpgradeListener != null) {
				config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
			}
			db.setVersion(config.dbVersion);
		}
	}

	/** Returns the one DbUtils kept for config's database name, opening it on first use. */
	public static synchronized DbUtils create(DaoConfig config) {
		DbUtils dao = opened.get(config.dbName);
		if (dao == null) {
			dao = new DbUtils(config);
			opened.put(config.dbName, dao);
		}
		return dao;
	}

	/** When true, saveOrUpdateAll writes its rows in one transaction. */
	public void configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
	}

	/** Inserts entity as a new row; an existing key is an error. */
	public void save(Object entity) throws DbException {
		try {
			insert(entity, SQLiteDatabase.CONFLICT_ABORT);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Inserts each entity, replacing the row that has the same key. */
	public void saveOrUpdateAll(List<?> entities) throws DbException {
		if (allowTransaction) {
			db.beginTransaction();
		}
		try {
			for (Object entity : entities) {
				insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
			}
			if (allowTransaction) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (allowTransaction) {
				db.endTransaction();
			}
		}
	}

	/** Every row of the entity's table, as entities; an empty list when there are none. */
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		List<T> result = new ArrayList<T>();
		try {
			Cursor cursor = db.query(table(entityType), null, null, null, null, null, null);
			try {
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				while (cursor.moveToNext()) {
					T entity = constructor.newInstance();
					for (Field f : columns(entityType)) {
						int i = cursor.getColumnIndexOrThrow(f.getName());
						Class<?> t = f.getType();
						if (cursor.isNull(i)) {
							continue;
						} else if (t == int.class) {
							f.setInt(entity, cursor.getInt(i));
						} else if (t == long.class) {
							f.setLong(entity, cursor.getLong(i));
						} else if (t == boolean.class) {
							f.setBoolean(entity, cursor.getInt(i) != 0);
						} else if (t == float.class) {
							f.setFloat(entity, cursor.getFloat(i));
						} else if (t == double.class) {
							f.setDouble(entity, cursor.getDouble(i));
						} else {
							f.set(entity, cursor.getString(i));
						}
					}
					result.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return result;
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		try {
			db.delete(table(entityType), null, null);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		try {
			db.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private void insert(Object entity, int conflict) throws Exception {
		String table = table(entity.getClass());
		ContentValues values = new ContentValues();
		Field autoId = null;
		for (Field f : columns(entity.getClass())) {
			Object value = f.get(entity);
			if (f.isAnnotationPresent(Id.class) && isInteger(f) && ((Number) value).longValue() == 0) {
				autoId = f;
				continue;
			}
			values.putObject(f.getName(), value);
		}
		long rowId = db.insertWithOnConflict(table, null, values, conflict);
		if (autoId != null) {
			if (autoId.getType() == int.class) {
				autoId.setInt(entity, (int) rowId);
			} else {
				autoId.setLong(entity, rowId);
			}
		}
	}

	/** Creates the entity's table if it is missing and returns its name. */
	private String table(Class<?> entityType) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(entityType)).append("\" (");
		String sep = "";
		for (Field f : columns(entityType)) {
			Class<?> t = f.getType();
			sql.append(sep).append('"').append(f.getName()).append("\" ")
					.append(isInteger(f) || t == boolean.class ? "INTEGER" : t == float.class || t == double.class ? "REAL" : "TEXT");
			if (f.isAnnotationPresent(Id.class)) {
				sql.append(isInteger(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			sep = ", ";
		}
		db.execSQL(sql.append(')').toString());
		return tableName(entityType);
	}

	private static String tableName(Class<?> entityType) {
		Table table = entityType.getAnnotation(Table.class);
		return table != null ? table.name() : entityType.getSimpleName();
	}

	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : entityType.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.isAnnotationPresent(Transient.class)) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	private static boolean isInteger(Field f) {
		return f.getType() == int.class || f.getType() == long.class;
	}
}
