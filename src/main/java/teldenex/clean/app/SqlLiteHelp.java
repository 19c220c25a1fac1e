/*
 * Keeps one shared SQLiteOpenHelper that stores package names in a single table, with insert,
 * delete-by-name and list-all operations. Each operation stores the database it opened in the db
 * field, and reset and closeDb reuse that field. A schema version change drops the table and
 * creates it again empty.
 */
package teldenex.clean.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SqlLiteHelp extends SQLiteOpenHelper {

    private static final String NAME="kantvapp.db";
    private static final String LOCAL_TABLE_NAME="localapp";
    private SQLiteDatabase db;

    public static final String SQL_CREATE_LOCALS = "CREATE TABLE if not exists "+LOCAL_TABLE_NAME+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "pkg TEXT,"
            + "url TEXT ,vername TEXT )";

    private static final int DATABASE_VERSION = 2;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile  SqlLiteHelp mHelp=null;

    private SqlLiteHelp(Context context){
        super(context,NAME,null,DATABASE_VERSION);
    }

    private SqlLiteHelp(Context context, String name, SQLiteDatabase.CursorFactory cursor, int value) {

        super(context, name, cursor, value);
    }

    /**
     * The first caller's Context is the one kept; later contexts are ignored.
     */
    public static SqlLiteHelp getInstance(Context con){
        if(mHelp==null){
            synchronized(SqlLiteHelp.class){
                if(mHelp==null){
                    mHelp=new SqlLiteHelp(con);
                }
            }
        }
        return mHelp;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(SQL_CREATE_LOCALS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored rows are discarded on an upgrade.
        db.execSQL("drop table if exists "+LOCAL_TABLE_NAME);
        db.execSQL(SQL_CREATE_LOCALS);
    }

    public synchronized void insertLocal(String pkg){
        db=this.getWritableDatabase();
        // Only pkg is written; url and vername stay NULL. Nothing makes pkg unique, so duplicates
        // are kept and deleteLocal removes every matching row.
        String insertSql = "INSERT INTO "+LOCAL_TABLE_NAME+" ( pkg ) VALUES(?)";
        Object [] args = {pkg};
        db.execSQL(insertSql,args);
    }

    public synchronized void  deleteLocal(String pkg){
        db= getWritableDatabase();
        String deleteSql=" delete from "+LOCAL_TABLE_NAME+" where pkg = ?";
        Object [] args = {pkg};
        db.execSQL(deleteSql,args);
    }

    public ArrayList<String> queryLocal(){
        ArrayList<String> result=new ArrayList<String>();
        db= getWritableDatabase();
        String selectSql=" select pkg from "+LOCAL_TABLE_NAME;
        Cursor resultList = db.rawQuery(selectSql, null);
        // Rows come back in the order the table returns them, duplicates included.
        while(resultList.moveToNext()){
            result.add(resultList.getString(0));
        }
        resultList.close();
        return result;
    }

    /**
     * Uses the db saved by an earlier insert, delete or query, so one of those must have run
     * first.
     */
    public void reset(){
        db.execSQL("drop table if exists "+LOCAL_TABLE_NAME);
        db.execSQL(SQL_CREATE_LOCALS);
    }

    /**
     * Closes the last saved handle and then the helper's own database.
     */
    public void closeDb(){
        if(db!=null){
            db.close();
        }
        close();
    }
}
