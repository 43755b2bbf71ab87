// Stand-in for LitePal (org.litepal): opens the app's SQLite database named in assets/litepal.xml and makes a
// table for each model class listed there (columns from the model's fields).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Application.onCreate 里调用 */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        helper = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            final Config config = readConfig(context);
            helper = new SQLiteOpenHelper(context, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // In this stub a version change does nothing beyond what onOpen does (add missing
                // tables and columns), unlike LitePal, whose upgrade also drops the columns and
                // tables a model no longer has.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (String className : config.mappings) {
                        try {
                            DataSupport.createTable(db, Class.forName(className));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                        }
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        final List<String> mappings = new ArrayList<String>();
    }

    private static Config readConfig(Context ctx) {
        Config config = new Config();
        try {
            InputStream in = ctx.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();
                    if ("dbname".equals(name)) {
                        String db = parser.getAttributeValue(null, "value");
                        config.dbName = db.endsWith(".db") ? db : db + ".db";
                    } else if ("version".equals(name)) {
                        config.version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(name)) {
                        config.mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("can't read assets/litepal.xml", e);
        }
        return config;
    }
}
