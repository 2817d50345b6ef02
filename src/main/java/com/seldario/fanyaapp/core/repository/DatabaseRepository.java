/*
 * Gets a DatabaseHelper from DatabaseHelper.createDataBaseHelper when constructed, then hands out
 * Integer-keyed Dao objects for entity classes through that helper.
 */
package com.seldario.fanyaapp.core.repository;

import android.app.Application;

import com.seldario.fanyaapp.core.db.DatabaseHelper;

import mobi.brisatia.mobile.db.Dao;

public class DatabaseRepository<T> extends BaseRepository {

    public DatabaseHelper databaseHelper;
    public DatabaseRepository(Application application) {
        super(application);
        databaseHelper = DatabaseHelper.createDataBaseHelper(application);
    }

    public Dao<T, Integer> getDao(Class<T> tClass) {
        return databaseHelper.getDao(tClass);
    }
}
