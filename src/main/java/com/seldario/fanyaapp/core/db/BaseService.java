/*
 * Contract for data access over entities of type T keyed by Integer ids: find, save, delete,
 * count, list all, list by a QueryBuilder filter, and refresh.
 */
package com.seldario.fanyaapp.core.db;

import android.database.SQLException;

import java.util.List;

import mobi.brisatia.mobile.db.QueryBuilder;

public interface BaseService<T> {
    T find(Integer id) throws SQLException;

    int save(T t);

    void delete(Integer id) throws SQLException;

    int getCount() throws SQLException;

    List<T> getAllList() throws SQLException;

    List<T> findList(QueryBuilder queryBuilder);

    void refresh(T t) throws SQLException;
}
