package com.seldario.fanyaapp.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Sends every List type to GsonUtils$ArrayTypeAdapter so list fields accept more than a plain JSON
 * array.
 */
public class GsonUtils$ArrayAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null lets Gson try the next factory. This happens for non-List types and for
        // raw, wildcard or nested generic element types, whose casts fail and are caught.
        TypeAdapter<T> typeAdapter = null;
        try {
            if (typeToken.getRawType() == List.class) {
                ParameterizedType parameterizedType = (ParameterizedType) typeToken.getType();
                Class<Object> elementType = (Class<Object>) parameterizedType.getActualTypeArguments()[0];
                typeAdapter = (TypeAdapter<T>) new GsonUtils$ArrayTypeAdapter(elementType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeAdapter;
    }
}
