/*
 * Implements ShoplDatabaseV2 for Room. createOpenHelper wires an open callback that creates
 * search_history and Room's master table, and on open it checks the stored table against the
 * expected columns. createInvalidationTracker registers search_history so observers hear of writes
 * to it. getSearchHistoryDao lazily creates one DAO bound to this database. The identity hash
 * given to RoomOpenHelper must match the one written into room_master_table, because Room compares
 * them when the database opens.
 */
package me.obteno.data.network.repository.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SearchHistoryDao2;
import dao.SearchHistoryDao_Impl2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Checks;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoplDatabaseV2_Impl extends ShoplDatabaseV2 {
  // volatile makes the DAO written inside the synchronized block visible to the unlocked read in
  // getSearchHistoryDao.
  public volatile SearchHistoryDao2 _searchHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version and must equal the version in the @Database
    // annotation. RoomOpenHelper uses it to decide whether to create, migrate or only validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column types and nullability here must agree with the TableInfo built in
        // onValidateSchema. HISTORY_ID is the TEXT primary key and SUB_TYPE is a non-null INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`HISTORY_ID` TEXT NOT NULL, `TYPE` TEXT, `SUB_TYPE` INTEGER NOT NULL, `CONTENT` TEXT, `DATE` TEXT, PRIMARY KEY(`HISTORY_ID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this fixed id and overwrites the stored hash
        // instead of failing when tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38034472dfc0776e30405cdc0d254d4c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Room calls this when it clears the schema, as under the destructive fallback set in
        // ShoplDatabaseV2. Only search_history is dropped here; room_master_table is left in
        // place.
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        // Any registered callback ends in a NullPointerException.
        if (mCallbacks != null && mCallbacks.size() > 0) {
          Checks.check(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null && mCallbacks.size() > 0) {
          Checks.check(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the opened database and starts change tracking on it before any registered
        // callback is looked at.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null && mCallbacks.size() > 0) {
          Checks.check(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are cleared before migrations run, although this schema defines no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of search_history: five columns, each with a type, a not-null
        // flag and a primary-key position (1 for HISTORY_ID, 0 for the rest). It then compares
        // that shape with what TableInfo.read finds in the database file.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchHistory.put("HISTORY_ID", new TableInfo.Column("HISTORY_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("SUB_TYPE", new TableInfo.Column("SUB_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("CONTENT", new TableInfo.Column("CONTENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("DATE", new TableInfo.Column("DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        // Any difference, such as a missing column or changed nullability, returns a failed result
        // whose message prints both shapes, and RoomOpenHelper then refuses the open.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(me.obteno.data.network.model.search.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38034472dfc0776e30405cdc0d254d4c", "a7adaf04bd5f4bf2d2ee5d2da3070e80");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so both maps are empty and search_history is the only
    // table watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao2.class, SearchHistoryDao_Impl2.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because this schema declares no automatic migrations, matching the
    // empty spec set above.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public SearchHistoryDao2 getSearchHistoryDao() {
    // The fast path skips the lock once the DAO exists. The second null check under the lock stops
    // two threads that both saw null from each creating a DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl2(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
