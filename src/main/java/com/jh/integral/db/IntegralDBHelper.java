/*
 * Opens the local SQLite database, named "IntegralCom.db" at version 2 unless told otherwise,
 * whose onCreate builds the systemMessage table. getDb opens the database on first call and caches
 * that handle in the instance, falling back to a read-only open if the writable open throws; close
 * releases the handle and then the helper. createDataBase works apart from the helper's own open:
 * when a read-only open of the file fails, it creates an empty database file in the app's
 * databases folder. onUpgrade is empty, so raising the version leaves the schema as it is.
 */
package com.jh.integral.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

/**
 * 建立本地数据库
 */
public class IntegralDBHelper extends SQLiteOpenHelper {
    private final static int DB_VERSION = 2;
    private static String DB_NAME = "IntegralCom.db";
    /**
     * Static and set by every constructor from the package name, so checkDataBase and
     * createDataBase depend on an instance having been built first.
     */
    private static String DB_PATH;
    private SQLiteDatabase myDataBase = null;
	/**
	 * 系统消息表
	 */
	private final static String SystemMessage = "create table IF NOT EXISTS systemMessage(ID Integer PRIMARY KEY autoincrement, content varchar(50), userId varchar(50), time varchar(50),type Integer,isRead Integer)";

    public IntegralDBHelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is not passed on, so the default cursor factory is always used.
        super(context, name, null, version);
        DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
    }
    public IntegralDBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }
    public IntegralDBHelper(Context context, String name){
        this(context, name, DB_VERSION);
    }

    public IntegralDBHelper(Context context) {
        this(context, DB_NAME);

    }
    public SQLiteDatabase getDb() {
        // One handle per helper instance; later calls return the same object until close.
        if (myDataBase == null) {
            try {
                myDataBase = getWritableDatabase();
            } catch (Exception e) {
                myDataBase = getReadableDatabase();
            }
        }
        return myDataBase;
    }
    public void createDataBase() throws IOException {
        // A file that exists but fails the read-only open is deleted and replaced by an empty
        // database. The table is added later when the helper opens it, because the new file has
        // version 0, which makes SQLiteOpenHelper run onCreate.
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            File dir = new File(this.DB_PATH);
            if (!dir.exists())
                dir.mkdirs();

            File dbf = new File(DB_PATH + DB_NAME);
            if (dbf.exists())
                dbf.delete();

            SQLiteDatabase.openOrCreateDatabase(dbf, null).close();
        }
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        String path = DB_PATH + DB_NAME;

        try {
            // An SQLiteException, such as a missing file, leaves checkDB null and so counts as
            // "does not exist".
            checkDB = SQLiteDatabase
                    .openDatabase(path, null,
                            SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB == null ? false : true;
    }
    @Override
    public synchronized void close() {
        // The cached handle is closed before the helper's own close.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

	@Override
	public void onCreate(SQLiteDatabase db) {

        // Errors are only printed, so creation goes on, but the database is then left without the
        // table.
        try {
            db.execSQL(SystemMessage); //建立消息表
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
