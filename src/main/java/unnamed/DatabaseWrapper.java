/*
 * SQLiteOpenHelper that builds its database from a SQL asset named after the database file and
 * maps rows to plain objects by reflection. Each non-static declared field of a row class stands
 * for the column of the same name. query copies cursor values into new instances, while insert and
 * update turn an object's non-null fields into ContentValues.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DatabaseWrapper extends SQLiteOpenHelper {
	
	private Context context;

	public DatabaseWrapper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// content.db is built from the content.sql asset, with statements split at each semicolon
		// and the whitespace after it.
		String schema = new File(getDatabaseName()).getName().replace(".db", ".sql");
		try (Scanner scanner = new Scanner(context.getAssets().open(schema), "utf-8")) {
			scanner.useDelimiter(";\\s*");
			while (scanner.hasNext()) {
				db.execSQL(scanner.next());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public long insert(String table, Object row) {
		return getWritableDatabase().insert(table, null, toValues(row));
	}
	
	public int update(String table, Object row, String where, String[] args) {
		return getWritableDatabase().update(table, toValues(row), where, args);
	}
	
	public int delete(String table, String where, String[] args) {
		return getWritableDatabase().delete(table, where, args);
	}
	
	public List query(String sql, String[] args, String className) {
		List list = new ArrayList();
		try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
			// The row class needs a no-argument constructor; reflection failures are rethrown
			// unchecked.
			Class rowClass = Class.forName(className);
			while (cursor.moveToNext()) {
				Object row = rowClass.newInstance();
				for (Field field : columns(rowClass)) {
					int i = cursor.getColumnIndex(field.getName());
					// Fields with no matching column or with a NULL value keep their defaults.
					// String fields read text, long or Long fields read a long, and every other
					// type is read as an int.
					if (i >= 0 && !cursor.isNull(i)) {
						Class type = field.getType();
						field.set(row, type == String.class ? cursor.getString(i) : type == long.class
								|| type == Long.class ? (Object) cursor.getLong(i) : (Object) cursor.getInt(i));
					}
				}
				list.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return list;
	}
	
	// Numbers go as text: the schemas' INTEGER columns store them as numbers.
	private ContentValues toValues(Object row) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(row.getClass())) {
				if (field.get(row) != null) {
					values.put(field.getName(), field.get(row).toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}
	
	/**
	 * Only the class's own fields count, not inherited ones; setAccessible lets private fields be
	 * read and written.
	 */
	private static List<Field> columns(Class rowClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : rowClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
