/*
 * Supplies the concrete ShoplDatabase that Room instantiates. It lazily creates and caches the DAO
 * implementations, lists the four tables for change tracking, and builds the SQLite open helper.
 * That helper's delegate creates and drops the schema and, in onValidateSchema, compares each
 * existing table with the shape expected here. The four table names, the version 13 and the
 * identity hash string each appear in several methods here. They must stay consistent with one
 * another and with the @Database declaration in ShoplDatabase.
 */
package me.obteno.io.architecture.data.source.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.obteno.io.architecture.data.source.local.dao.C2EDao;
import me.obteno.io.architecture.data.source.local.dao.C2EDao_Impl;
import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;
import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao_Impl;
import me.obteno.io.architecture.data.source.local.dao.UsersDao;
import me.obteno.io.architecture.data.source.local.dao.UsersDao_Impl;
import me.obteno.io.architecture.data.source.local.dao.WorkplaceDao;
import me.obteno.io.architecture.data.source.local.dao.WorkplaceDao_Impl;

import x1.f_2;

import z1.g_2;
import z1.h_2;

public final class ShoplDatabase_Impl extends ShoplDatabase {
  /**
   * Each DAO field is volatile so that the unsynchronized first check in an accessor sees a fully
   * built instance published by another thread.
   */
  private volatile UsersDao _usersDao;

  private volatile WorkplaceDao _workplaceDao;

  private volatile C2EDao _c2EDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  public WorkplaceDao workplaceDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock, and the second
    // check inside synchronized(this) keeps two threads from each creating a WorkplaceDao_Impl.
    if (_workplaceDao != null) {
      return _workplaceDao;
    } else {
      synchronized(this) {
        if(_workplaceDao == null) {
          _workplaceDao = new WorkplaceDao_Impl(this);
        }
        return _workplaceDao;
      }
    }
  }

  @Override
  public C2EDao c2EDao() {
    // Same double-checked pattern as workplaceDao, giving one C2EDao_Impl per database object.
    if (_c2EDao != null) {
      return _c2EDao;
    } else {
      synchronized(this) {
        if(_c2EDao == null) {
          _c2EDao = new C2EDao_Impl(this);
        }
        return _c2EDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Same pattern again, giving one SearchHistoryDao_Impl per database object.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // exactly the four tables named below, which must match the tables made in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","workplaces","c2e","search_history");
  }

  @Override
  public h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 given to the delegate must equal the @Database version in ShoplDatabase. When the
    // stored version differs, the builder's destructive fallback applies, because no migrations
    // are added, so dropAllTables and then createAllTables run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(g_2 _db) {
        // IF NOT EXISTS lets this run without failing on a file where some tables already exist;
        // the column lists must agree with the expectations in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`USER_ID` TEXT NOT NULL, `ROLE_TYPE` TEXT, `GROUP_NAME` TEXT, `USER_NAME` TEXT, `POSITION_NAME` TEXT, `USER_REG_IMG` TEXT, `GROUP_ID` TEXT, `WORKPLACE_NAME` TEXT, `WORKPLACE_ID` TEXT, `EMP_ID` TEXT, `PHONE` TEXT, `IS_LEADER` TEXT, `IS_RESIGN` TEXT, PRIMARY KEY(`USER_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workplaces` (`ID` TEXT NOT NULL, `NAME` TEXT, `CODE` TEXT, `ADDRESS` TEXT, `IS_USER_WORKPLACE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `c2e` (`C2E_ID` TEXT NOT NULL, `C2E_TYPE` TEXT, `TITLE` TEXT, `IS_RECALL` INTEGER NOT NULL, `IS_CONFIRM` INTEGER NOT NULL, `IS_ANSWER` INTEGER NOT NULL, `SEND_DT` TEXT, `RECALL_DT` TEXT, `RECIPIENT_CNT` INTEGER NOT NULL, `CONFIRM_CNT` INTEGER NOT NULL, `ANSWER_CNT` INTEGER NOT NULL, `DEADLINE_DT` TEXT, `MGMT` INTEGER NOT NULL, `CATEGORY_ID` TEXT, `CATEGORY_NAME` TEXT, PRIMARY KEY(`C2E_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`HISTORY_ID` TEXT NOT NULL, `TYPE` TEXT, `SUB_TYPE` INTEGER NOT NULL, `CONTENT` TEXT, `DATE` TEXT, PRIMARY KEY(`HISTORY_ID`))");
        // The identity hash written here is the same string passed as the first hash argument to
        // RoomOpenHelper below. Room checks the stored value when opening, so changing one without
        // the other makes opening fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c5f841a214b71dd6f42d71a878095a0')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `workplaces`");
        _db.execSQL("DROP TABLE IF EXISTS `c2e`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        // After the drops, every registered callback is told of the destructive migration in list
        // order; the null check covers the case where no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // mDatabase is assigned and internalInit runs before any registered onOpen callback, so
        // those callbacks see an initialised database.
        mDatabase = _db;
        internalInit(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
      }

      @Override
      public void onPostMigrate(g_2 _db) {
        x1.c_2.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // The capacity of 13 matches the 13 users columns. Each column's third and fourth
        // arguments line up with createAllTables: USER_ID, declared NOT NULL and PRIMARY KEY, gets
        // true and 1, while the nullable non-key columns get false and 0.
        final HashMap<String, f_2.a_2> _columnsUsers = new HashMap<String, f_2.a_2>(13);
        _columnsUsers.put("USER_ID", new f_2.a_2("USER_ID", "TEXT", true, 1, null, 1));
        _columnsUsers.put("ROLE_TYPE", new f_2.a_2("ROLE_TYPE", "TEXT", false, 0, null, 1));
        _columnsUsers.put("GROUP_NAME", new f_2.a_2("GROUP_NAME", "TEXT", false, 0, null, 1));
        _columnsUsers.put("USER_NAME", new f_2.a_2("USER_NAME", "TEXT", false, 0, null, 1));
        _columnsUsers.put("POSITION_NAME", new f_2.a_2("POSITION_NAME", "TEXT", false, 0, null, 1));
        _columnsUsers.put("USER_REG_IMG", new f_2.a_2("USER_REG_IMG", "TEXT", false, 0, null, 1));
        _columnsUsers.put("GROUP_ID", new f_2.a_2("GROUP_ID", "TEXT", false, 0, null, 1));
        _columnsUsers.put("WORKPLACE_NAME", new f_2.a_2("WORKPLACE_NAME", "TEXT", false, 0, null, 1));
        _columnsUsers.put("WORKPLACE_ID", new f_2.a_2("WORKPLACE_ID", "TEXT", false, 0, null, 1));
        _columnsUsers.put("EMP_ID", new f_2.a_2("EMP_ID", "TEXT", false, 0, null, 1));
        _columnsUsers.put("PHONE", new f_2.a_2("PHONE", "TEXT", false, 0, null, 1));
        _columnsUsers.put("IS_LEADER", new f_2.a_2("IS_LEADER", "TEXT", false, 0, null, 1));
        _columnsUsers.put("IS_RESIGN", new f_2.a_2("IS_RESIGN", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUsers = new HashSet(0);
        final HashSet _indicesUsers = new HashSet(0);
        final f_2 _infoUsers = new f_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final f_2 _existingUsers = f_2.read(_db, "users");
        // Validation stops at the first table whose expected description is not equal to what
        // f_2.read returns. The failure message names the table, its entity class and both
        // descriptions.
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(me.obteno.io.architecture.data.UserDao).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, f_2.a_2> _columnsWorkplaces = new HashMap<String, f_2.a_2>(5);
        _columnsWorkplaces.put("ID", new f_2.a_2("ID", "TEXT", true, 1, null, 1));
        _columnsWorkplaces.put("NAME", new f_2.a_2("NAME", "TEXT", false, 0, null, 1));
        _columnsWorkplaces.put("CODE", new f_2.a_2("CODE", "TEXT", false, 0, null, 1));
        _columnsWorkplaces.put("ADDRESS", new f_2.a_2("ADDRESS", "TEXT", false, 0, null, 1));
        // true with 0 because IS_USER_WORKPLACE is NOT NULL but is not part of the key, as in its
        // CREATE TABLE statement.
        _columnsWorkplaces.put("IS_USER_WORKPLACE", new f_2.a_2("IS_USER_WORKPLACE", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysWorkplaces = new HashSet(0);
        final HashSet _indicesWorkplaces = new HashSet(0);
        final f_2 _infoWorkplaces = new f_2("workplaces", _columnsWorkplaces, _foreignKeysWorkplaces, _indicesWorkplaces);
        final f_2 _existingWorkplaces = f_2.read(_db, "workplaces");
        if (! _infoWorkplaces.equals(_existingWorkplaces)) {
          return new RoomOpenHelper.ValidationResult(false, "workplaces(me.obteno.io.architecture.data.WorkplaceDao).\n"
                  + " Expected:\n" + _infoWorkplaces + "\n"
                  + " Found:\n" + _existingWorkplaces);
        }
        // There are 15 entries for the 15 c2e columns; apart from the key, only the INTEGER flags,
        // counters and MGMT are marked non-null.
        final HashMap<String, f_2.a_2> _columnsC2e = new HashMap<String, f_2.a_2>(15);
        _columnsC2e.put("C2E_ID", new f_2.a_2("C2E_ID", "TEXT", true, 1, null, 1));
        _columnsC2e.put("C2E_TYPE", new f_2.a_2("C2E_TYPE", "TEXT", false, 0, null, 1));
        _columnsC2e.put("TITLE", new f_2.a_2("TITLE", "TEXT", false, 0, null, 1));
        _columnsC2e.put("IS_RECALL", new f_2.a_2("IS_RECALL", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("IS_CONFIRM", new f_2.a_2("IS_CONFIRM", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("IS_ANSWER", new f_2.a_2("IS_ANSWER", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("SEND_DT", new f_2.a_2("SEND_DT", "TEXT", false, 0, null, 1));
        _columnsC2e.put("RECALL_DT", new f_2.a_2("RECALL_DT", "TEXT", false, 0, null, 1));
        _columnsC2e.put("RECIPIENT_CNT", new f_2.a_2("RECIPIENT_CNT", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("CONFIRM_CNT", new f_2.a_2("CONFIRM_CNT", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("ANSWER_CNT", new f_2.a_2("ANSWER_CNT", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("DEADLINE_DT", new f_2.a_2("DEADLINE_DT", "TEXT", false, 0, null, 1));
        _columnsC2e.put("MGMT", new f_2.a_2("MGMT", "INTEGER", true, 0, null, 1));
        _columnsC2e.put("CATEGORY_ID", new f_2.a_2("CATEGORY_ID", "TEXT", false, 0, null, 1));
        _columnsC2e.put("CATEGORY_NAME", new f_2.a_2("CATEGORY_NAME", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysC2e = new HashSet(0);
        final HashSet _indicesC2e = new HashSet(0);
        final f_2 _infoC2e = new f_2("c2e", _columnsC2e, _foreignKeysC2e, _indicesC2e);
        final f_2 _existingC2e = f_2.read(_db, "c2e");
        if (! _infoC2e.equals(_existingC2e)) {
          return new RoomOpenHelper.ValidationResult(false, "c2e(me.obteno.io.architecture.data.C2E).\n"
                  + " Expected:\n" + _infoC2e + "\n"
                  + " Found:\n" + _existingC2e);
        }
        // Apart from HISTORY_ID, SUB_TYPE is the only non-null column here, matching its INTEGER
        // NOT NULL declaration.
        final HashMap<String, f_2.a_2> _columnsSearchHistory = new HashMap<String, f_2.a_2>(5);
        _columnsSearchHistory.put("HISTORY_ID", new f_2.a_2("HISTORY_ID", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("TYPE", new f_2.a_2("TYPE", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("SUB_TYPE", new f_2.a_2("SUB_TYPE", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("CONTENT", new f_2.a_2("CONTENT", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("DATE", new f_2.a_2("DATE", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet(0);
        final HashSet _indicesSearchHistory = new HashSet(0);
        final f_2 _infoSearchHistory = new f_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final f_2 _existingSearchHistory = f_2.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(me.obteno.io.architecture.data.search.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Reached only when all four tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c5f841a214b71dd6f42d71a878095a0", "da38180ca6647d758358d4373f8675d8");
    // The database file name comes from configuration and the callback is the RoomOpenHelper
    // above; the configuration's factory, not this class, creates the actual helper.
    final h_2.b_2 _sqliteConfigBuilder = h_2.b_2.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final h_2 _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec.
    final HashSet _autoMigrationSpecs = new HashSet();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports; WorkplaceDao is
    // given an empty list through WorkplaceDao_Impl.emptyList.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkplaceDao.class, WorkplaceDao_Impl.emptyList());
    _typeConvertersMap.put(C2EDao.class, C2EDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
